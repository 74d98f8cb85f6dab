package nl.veltabex.pacf.radio;

import nl.veltabex.pacf.MessageLog;

class MessageSender implements Runnable
	{
		// message that will be sent once the delay expires
		final MapPacificFighterRadioMessage message;
		
		MessageSender(MapPacificFighterRadioMessage inMessage)
		{
			message = inMessage;
		}
		
		
		@Override
		public void run()
		{
			// The source and text are read when the timer fires, not when it is scheduled, so
			// later edits to the message are what gets sent.
			MessageLog.getInstance().addMessage(message.source, message.message, 0, 0);
		}		
	}
