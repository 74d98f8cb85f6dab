package nl.veltabex.core.entity;

import java.util.ArrayList;

import org.simpleframework.xml.Element;

/**
 * Maintains a queue of actions for a single entity
 */
public class EntityActionQueue extends ArrayList<EntityAction>
{
    @Element(name = "owner")
    public EntityVisual entity;

    /**
     * Package-visible because EntityVisual.isActive reads it directly.
     */
    EntityAction current = null;
    /**
     * Starts disabled, so isBlocked is false until resume.
     */
    private boolean enabled = false;

    public EntityActionQueue()
    {

    }

    public EntityActionQueue(@Element(name = "owner") EntityVisual entity)
    {
        this.entity = entity;
    }

    private void updateCurrent()
    {
        // A blocked queue has no current action.
        EntityAction nxt = isBlocked() ? null : peek();

        if (current != nxt || (nxt != null && !nxt.isActive()))
        {
            if (current != null)
                current.deactivate();

            current = isBlocked() ? null : peek();

            // If the trigger check fails, the head stays current but is not activated.
            if (current != null && current.checkTrigger())
            {
                current.activate(entity);

                // head changed during activation
                if (current != peek())
                    updateCurrent();
            }
        }
    }

    /**
     * checks whether the queue is held by its head action
     * @return true if the queue is enabled and the head action is missing or not done
     */
    public boolean isBlocked()
    {
        // True when enabled and the head is missing or not done.
        return enabled && (peek() == null || !peek().isDone());
    }

    /**
     * advance action forward by one component
     */
    public void advance()
    {
        updateCurrent();

        if (current != null)
        {
            if (current.checkTrigger())
                current.onFinish();
        }
    }

    /**
     * Deactivates the current action but keeps it queued; the next advance activates it again.
     */
    public void finish()
    {
        if (current != null)
            current.deactivate();
    }

    public void removeHead()
    {
        if (size() > 0)
            remove(0);
    }

    @Override
    public void clear()
    {
        // updateCurrent deactivates the previous current action after clearing.
        super.clear();
        updateCurrent();
    }

    public void push(EntityAction action)
    {
        // The pushed action becomes the head, but it is only picked up on the next updateCurrent.
        add(0, action);
    }

    public void insert(int index, EntityAction action)
    {
        add(index, action);
    }

    public void pause()
    {
        enabled = false;
        updateCurrent();
    }

    public void resume()
    {
        enabled = true;
        updateCurrent();
    }

    public boolean isIdle()
    {
        // True with no current action; otherwise the current action's enabled flag.
        return current == null ? true : current.enabled;
    }

    public EntityAction peek()
    {
        return isEmpty() ? null : get(0);
    }
}
