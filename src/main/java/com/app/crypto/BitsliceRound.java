/*
 * Evaluates one fixed network of bitwise AND, OR, XOR and NOT steps over the numbered slice fields
 * of a State object that the round holds by reference, and rewrites those fields in place. Every
 * step is a bitwise operator on integer fields, so each bit position across the slices is worked
 * out on its own, and one call runs the same network for as many parallel lanes as a slice has
 * bits. The round keeps nothing of its own. Many slices are overwritten as scratch values, and
 * finished values are XORed into others, so the result depends on what earlier calls or other
 * holders of the same State left there. The order of the statements carries all of the data flow.
 */
package com.app.crypto;

/**
 * Applies a fixed bitsliced boolean network to the slices held in the shared state.
 * The byte arrays passed to {@link #transform} are not read or written here.
 */
final class BitsliceRound implements RoundFunction {
    /**
     * Holds the shared State by reference, with no copy. Every write that transform makes lands in
     * this object, so anything else holding the same instance sees the new slice values at once.
     */
    final State state;
    
    /**
     * Only stores the reference. A null State is not rejected here, so the NullPointerException
     * comes later, at the first slice read inside transform.
     */
    BitsliceRound(final State state) {
        this.state = state;
    }
    
    /**
     * Runs the whole network in one straight pass with no branches or loops, so the work done
     * never depends on slice contents. The byte arrays are ignored, and input and output both
     * travel through the State fields. Nothing here is synchronized. Calls that share one State
     * must not overlap, because almost every step reads a value that an earlier step has just
     * written. Calling twice on the same State applies the network twice, since the second call
     * reads slices the first call rewrote.
     */
    @Override
    public void transform(final byte[] in, final byte[] out) {
        // Copying the final field into a local only shortens the statements. Every write below
        // still goes to the shared State.
        final var s = state;
        // Each step acts on every bit position separately. With 4-bit examples slice1 = 1100 and
        // slice0 = 1010, this gives 0110. With slice2 = 0011, the next step keeps only the bits
        // that are clear in slice2, so the result is 0110 & 1100 = 0100.
        s.slice0 = s.slice1 ^ s.slice0;
        // x & ~y is not symmetric: it keeps the bits set in x and clear in y. The operands of an &
        // ~ step must never be swapped. Operands of plain ^, & and | can be swapped freely.
        s.slice0 = s.slice0 & ~s.slice2;
        s.slice0 = s.slice3 ^ s.slice0;
        // The chain just built in slice0 is consumed here, and slice0 is overwritten a few steps
        // later. Moving that later write above this line would feed the wrong value into slice4.
        s.slice4 = s.slice0 ^ s.slice4;
        s.slice4 = s.slice5 & ~s.slice4;
        s.slice4 = s.slice6 ^ s.slice4;
        s.slice7 = s.slice4 ^ s.slice7;
        // slice4 has already been folded into slice7 by the previous step, so it is reused as
        // scratch. From here it holds slice7 & ~slice8. Putting this above the slice7 update would
        // change slice7.
        s.slice4 = s.slice7 & ~s.slice8;
        // slice9 keeps the value it had when transform was called until the later step that sets
        // it to slice87 & ~slice88. Every read of slice9 before that point, including this one,
        // sees the incoming value.
        s.slice6 = s.slice9 & s.slice4;
        s.slice5 = s.slice9 & ~s.slice7;
        // slice0 is overwritten once more because its earlier chain has already done its only job,
        // feeding slice4.
        s.slice0 = s.slice9 & s.slice7;
        s.slice3 = s.slice7 & s.slice8;
        s.slice1 = s.slice8 & ~s.slice3;
        s.slice10 = s.slice3 ^ s.slice10;
        s.slice0 = s.slice3 ^ s.slice0;
        // slice12 is read with its incoming value here and in every step up to the point where it
        // is reassigned from slice90 & ~slice9.
        s.slice11 = s.slice12 & s.slice0;
        s.slice0 = s.slice0 | s.slice12;
        s.slice13 = s.slice9 & s.slice3;
        s.slice13 = s.slice7 ^ s.slice13;
        s.slice13 = s.slice13 | s.slice12;
        s.slice14 = s.slice3 ^ s.slice14;
        s.slice15 = s.slice12 & s.slice14;
        s.slice15 = s.slice10 ^ s.slice15;
        // An OR sets a bit wherever either operand has it. For example, slice14 = 1001 and slice12
        // = 0011 give 1011 before the XOR with slice10.
        s.slice16 = s.slice14 | s.slice12;
        s.slice16 = s.slice10 ^ s.slice16;
        s.slice17 = s.slice7 ^ s.slice17;
        s.slice17 = s.slice12 & s.slice17;
        s.slice17 = s.slice14 ^ s.slice17;
        // slice18 keeps its incoming value as a mask until slice17 is XORed into it much further
        // down. Every & ~slice18 step before that point uses the value passed in.
        s.slice17 = s.slice17 & ~s.slice18;
        s.slice14 = s.slice7 | s.slice8;
        s.slice10 = s.slice9 & ~s.slice14;
        s.slice10 = s.slice8 ^ s.slice10;
        s.slice10 = s.slice12 & s.slice10;
        s.slice19 = s.slice9 & s.slice14;
        s.slice19 = s.slice1 ^ s.slice19;
        s.slice20 = s.slice12 | s.slice19;
        s.slice20 = s.slice21 ^ s.slice20;
        s.slice10 = s.slice19 ^ s.slice10;
        s.slice10 = s.slice10 & ~s.slice18;
        // Forms slice9 & slice14 again because slice19 has been altered since that product was
        // last made. It must stay before the next step, which changes slice14.
        s.slice19 = s.slice9 & s.slice14;
        // slice14 changes from slice7 | slice8 to (slice7 | slice8) & ~slice8, which per bit
        // equals slice7 & ~slice8. For example, slice7 = 1010 and slice8 = 0110 give 1110 and then
        // 1000.
        s.slice14 = s.slice14 & ~s.slice8;
        s.slice19 = s.slice14 ^ s.slice19;
        s.slice19 = s.slice12 | s.slice19;
        s.slice21 = s.slice9 & ~s.slice14;
        s.slice21 = s.slice4 ^ s.slice21;
        s.slice21 = s.slice21 & ~s.slice12;
        s.slice22 = s.slice8 & ~s.slice7;
        s.slice23 = s.slice22 ^ s.slice23;
        s.slice24 = s.slice23 & ~s.slice12;
        s.slice24 = s.slice5 ^ s.slice24;
        s.slice24 = s.slice18 | s.slice24;
        s.slice24 = s.slice20 ^ s.slice24;
        s.slice20 = s.slice23 & ~s.slice12;
        s.slice20 = s.slice7 ^ s.slice20;
        s.slice20 = s.slice18 | s.slice20;
        s.slice5 = s.slice9 & s.slice22;
        s.slice5 = s.slice14 ^ s.slice5;
        s.slice21 = s.slice5 ^ s.slice21;
        s.slice21 = s.slice18 | s.slice21;
        // slice14 now becomes slice7 ^ slice8. This value is the one masked against slice9 in the
        // following groups until slice14 is rebuilt from slice9 & slice14 later. That rebuild
        // still uses the slice8 from before slice8 is updated.
        s.slice14 = s.slice7 ^ s.slice8;
        s.slice6 = s.slice14 ^ s.slice6;
        s.slice13 = s.slice6 ^ s.slice13;
        s.slice17 = s.slice13 ^ s.slice17;
        s.slice13 = s.slice9 & ~s.slice14;
        s.slice13 = s.slice1 ^ s.slice13;
        s.slice19 = s.slice13 ^ s.slice19;
        s.slice21 = s.slice19 ^ s.slice21;
        s.slice19 = s.slice9 & ~s.slice14;
        s.slice19 = s.slice4 ^ s.slice19;
        s.slice19 = s.slice12 & s.slice19;
        s.slice19 = s.slice23 ^ s.slice19;
        s.slice19 = s.slice19 & ~s.slice18;
        s.slice19 = s.slice15 ^ s.slice19;
        // slice25 serves as a mask with its incoming value here and in every later step until a
        // computed value is XORed into it in the slice116 stretch.
        s.slice19 = s.slice25 & ~s.slice19;
        s.slice15 = s.slice9 & s.slice14;
        s.slice15 = s.slice4 ^ s.slice15;
        s.slice15 = s.slice15 & ~s.slice12;
        s.slice15 = s.slice3 ^ s.slice15;
        s.slice15 = s.slice15 & ~s.slice18;
        s.slice15 = s.slice16 ^ s.slice15;
        s.slice15 = s.slice15 & s.slice25;
        s.slice15 = s.slice21 ^ s.slice15;
        // A pattern used throughout: a value built from many scratch steps is XORed into a slice
        // that still holds its earlier content. The new slice26 therefore depends on this call's
        // network and on what slice26 held before. It then acts as the select mask for the next
        // few groups.
        s.slice26 = s.slice15 ^ s.slice26;
        s.slice27 = s.slice27 & s.slice26;
        // slice28 has to be read here, before the next step reuses slice28 for slice26 & slice29.
        s.slice27 = s.slice28 ^ s.slice27;
        s.slice28 = s.slice26 & s.slice29;
        s.slice28 = s.slice30 ^ s.slice28;
        s.slice31 = s.slice26 & s.slice31;
        s.slice31 = s.slice32 ^ s.slice31;
        s.slice31 = s.slice33 & s.slice31;
        s.slice34 = s.slice26 | s.slice34;
        s.slice34 = s.slice29 ^ s.slice34;
        s.slice31 = s.slice34 ^ s.slice31;
        // The XOR term is the incoming slice9, which no step has changed yet. Moving this below
        // the reassignment of slice9 would change the result.
        s.slice31 = s.slice31 ^ s.slice9;
        // From the updated slice31 and slice35, these steps build the AND, both AND-NOT forms, the
        // XOR and the OR into slots that are now free. slice35 is never assigned in this method,
        // so these values stay consistent for the later slice67 groups.
        s.slice34 = s.slice31 & s.slice35;
        s.slice29 = s.slice35 & ~s.slice34;
        s.slice32 = s.slice31 & ~s.slice35;
        s.slice30 = s.slice36 & s.slice31;
        s.slice15 = s.slice31 ^ s.slice35;
        s.slice21 = s.slice35 | s.slice31;
        s.slice16 = s.slice35 & ~s.slice31;
        // slice37 is built from slice26 & ~slice37 and folded into slice39. After that, slice37 is
        // reused to collect terms in slice40 and slice41.
        s.slice37 = s.slice26 & ~s.slice37;
        s.slice37 = s.slice38 ^ s.slice37;
        s.slice37 = s.slice33 & ~s.slice37;
        s.slice37 = s.slice27 ^ s.slice37;
        s.slice39 = s.slice37 ^ s.slice39;
        s.slice37 = s.slice39 | s.slice40;
        s.slice37 = s.slice40 ^ s.slice37;
        s.slice37 = s.slice37 & ~s.slice41;
        // slice27 gets the complement of the updated slice39. Per bit, a 1 in slice39 gives 0
        // here, for example 0101 becomes 1010.
        s.slice27 = ~s.slice39;
        s.slice38 = s.slice40 & ~s.slice39;
        s.slice38 = s.slice41 | s.slice38;
        s.slice4 = s.slice40 ^ s.slice39;
        s.slice23 = s.slice4 & s.slice41;
        s.slice13 = s.slice39 | s.slice40;
        s.slice42 = s.slice42 & s.slice26;
        s.slice42 = s.slice43 ^ s.slice42;
        s.slice42 = s.slice33 & ~s.slice42;
        s.slice44 = s.slice26 & ~s.slice44;
        s.slice44 = s.slice45 ^ s.slice44;
        s.slice42 = s.slice44 ^ s.slice42;
        s.slice46 = s.slice42 ^ s.slice46;
        // slice47 is read but never assigned anywhere in this method, so every mask against it,
        // here and in the slice185 groups at the end, uses the value passed in.
        s.slice42 = s.slice46 & ~s.slice47;
        s.slice44 = s.slice46 & ~s.slice47;
        s.slice48 = s.slice48 & s.slice26;
        s.slice48 = s.slice49 ^ s.slice48;
        s.slice48 = s.slice33 & ~s.slice48;
        s.slice48 = s.slice28 ^ s.slice48;
        s.slice50 = s.slice48 ^ s.slice50;
        s.slice48 = s.slice51 & ~s.slice50;
        // slice28 now holds the complement of the updated slice50. Its earlier content was already
        // consumed when slice48 was built.
        s.slice28 = ~s.slice50;
        // slice14 still holds slice7 ^ slice8 from the earlier group, so this product is the same
        // one formed several times before.
        s.slice49 = s.slice9 & ~s.slice14;
        s.slice49 = s.slice8 ^ s.slice49;
        s.slice49 = s.slice49 | s.slice12;
        s.slice49 = s.slice5 ^ s.slice49;
        s.slice10 = s.slice49 ^ s.slice10;
        s.slice19 = s.slice10 ^ s.slice19;
        // slice2 is updated here and then acts as the select value for a long run of steps of the
        // form (slice2 op x) combined with a partner slice. It is not changed again until slice14
        // is XORed into it near the end.
        s.slice2 = s.slice19 ^ s.slice2;
        s.slice52 = s.slice52 & ~s.slice2;
        // slice53 is read here before it is reused for slice2 | slice54 on the next step, so the
        // order of these two steps must stay as it is.
        s.slice52 = s.slice53 ^ s.slice52;
        s.slice53 = s.slice2 | s.slice54;
        s.slice53 = s.slice55 ^ s.slice53;
        s.slice53 = s.slice56 & ~s.slice53;
        s.slice53 = s.slice57 ^ s.slice53;
        s.slice53 = s.slice53 | s.slice58;
        s.slice59 = s.slice59 & ~s.slice2;
        s.slice59 = s.slice60 ^ s.slice59;
        s.slice59 = s.slice56 & ~s.slice59;
        s.slice61 = s.slice2 & ~s.slice61;
        s.slice61 = s.slice62 ^ s.slice61;
        s.slice60 = s.slice54 & ~s.slice2;
        s.slice60 = s.slice62 ^ s.slice60;
        s.slice63 = s.slice2 | s.slice63;
        s.slice63 = s.slice64 ^ s.slice63;
        s.slice63 = s.slice56 & ~s.slice63;
        s.slice63 = s.slice61 ^ s.slice63;
        s.slice65 = s.slice2 | s.slice65;
        s.slice65 = s.slice66 ^ s.slice65;
        s.slice65 = s.slice65 & s.slice56;
        s.slice65 = s.slice60 ^ s.slice65;
        s.slice65 = s.slice65 | s.slice58;
        s.slice65 = s.slice63 ^ s.slice65;
        // slice67 is folded from the result above and then ANDed with each of the slice31 and
        // slice35 combinations made earlier. Several of those, such as slice15, slice21 and
        // slice34, are rebuilt in place, so each is read before it is overwritten.
        s.slice67 = s.slice65 ^ s.slice67;
        s.slice65 = s.slice67 & ~s.slice31;
        s.slice65 = s.slice16 ^ s.slice65;
        s.slice65 = s.slice36 & s.slice65;
        s.slice63 = s.slice67 & ~s.slice31;
        s.slice63 = s.slice31 ^ s.slice63;
        s.slice65 = s.slice63 ^ s.slice65;
        s.slice60 = s.slice67 & s.slice34;
        // This step reads slice15 while it still holds slice31 ^ slice35. A few steps below,
        // slice15 is reassigned from slice67 & ~slice35.
        s.slice60 = s.slice15 ^ s.slice60;
        s.slice30 = s.slice60 ^ s.slice30;
        s.slice66 = s.slice67 & ~s.slice34;
        s.slice61 = s.slice66 & ~s.slice36;
        s.slice61 = s.slice60 ^ s.slice61;
        s.slice66 = s.slice36 | s.slice66;
        s.slice66 = s.slice63 ^ s.slice66;
        s.slice63 = s.slice67 & ~s.slice21;
        s.slice63 = s.slice21 ^ s.slice63;
        s.slice63 = s.slice63 | s.slice36;
        s.slice60 = s.slice67 & s.slice21;
        s.slice60 = s.slice32 ^ s.slice60;
        s.slice64 = s.slice67 & s.slice31;
        s.slice64 = s.slice15 ^ s.slice64;
        // slice15 is reused only after its last reads as slice31 ^ slice35. From here it holds
        // slice35 ^ (slice67 & ~slice35), which per bit is slice35 | slice67.
        s.slice15 = s.slice67 & ~s.slice35;
        s.slice15 = s.slice35 ^ s.slice15;
        s.slice62 = s.slice67 & ~s.slice35;
        s.slice62 = s.slice62 & ~s.slice36;
        s.slice62 = s.slice15 ^ s.slice62;
        s.slice15 = s.slice67 & s.slice34;
        s.slice57 = s.slice67 & s.slice16;
        s.slice57 = s.slice35 ^ s.slice57;
        s.slice55 = s.slice67 & ~s.slice34;
        s.slice55 = s.slice16 ^ s.slice55;
        s.slice19 = s.slice67 & s.slice32;
        s.slice10 = s.slice67 & s.slice35;
        s.slice10 = s.slice32 ^ s.slice10;
        s.slice10 = s.slice10 & ~s.slice36;
        s.slice10 = s.slice64 ^ s.slice10;
        s.slice64 = s.slice31 ^ s.slice67;
        s.slice64 = s.slice64 ^ s.slice36;
        // slice29 still holds slice35 & ~slice31 from the slice31 group. It is XORed with slice67
        // and then masked by slice36 to build a new term.
        s.slice29 = s.slice29 ^ s.slice67;
        s.slice29 = s.slice36 & ~s.slice29;
        s.slice29 = s.slice15 ^ s.slice29;
        s.slice21 = s.slice67 & ~s.slice21;
        s.slice21 = s.slice36 | s.slice21;
        s.slice21 = s.slice57 ^ s.slice21;
        s.slice34 = s.slice67 & s.slice34;
        s.slice34 = s.slice35 ^ s.slice34;
        s.slice34 = s.slice36 & s.slice34;
        s.slice34 = s.slice15 ^ s.slice34;
        // slice54 is XORed with slice2 in place and fed into slice59 before slice54 is reused for
        // slice2 | slice68.
        s.slice54 = s.slice54 ^ s.slice2;
        s.slice59 = s.slice54 ^ s.slice59;
        s.slice54 = s.slice2 | s.slice68;
        s.slice54 = s.slice69 ^ s.slice54;
        s.slice70 = s.slice54 ^ s.slice70;
        s.slice70 = s.slice70 & ~s.slice58;
        s.slice54 = s.slice71 & ~s.slice2;
        s.slice54 = s.slice72 ^ s.slice54;
        // slice8 is updated here, and its complement is stored next in slice54. The updated slice8
        // is then used as a mask in later groups until it is reassigned in the slice180 group.
        s.slice8 = s.slice54 ^ s.slice8;
        s.slice54 = ~s.slice8;
        s.slice69 = s.slice73 & s.slice2;
        s.slice69 = s.slice74 ^ s.slice69;
        // The updated slice75 and slice51 are expanded into AND, both AND-NOT forms, XOR, OR and
        // complement forms in free slots, the same way as slice31 and slice35. slice51 is never
        // assigned in this method. The slice99 groups below combine these values.
        s.slice75 = s.slice69 ^ s.slice75;
        s.slice69 = s.slice75 & ~s.slice51;
        s.slice57 = s.slice51 & ~s.slice75;
        s.slice32 = s.slice75 & s.slice51;
        s.slice49 = s.slice51 & ~s.slice32;
        s.slice5 = s.slice75 ^ s.slice51;
        s.slice45 = s.slice5 & s.slice50;
        s.slice43 = ~s.slice75;
        s.slice1 = s.slice75 | s.slice51;
        s.slice6 = s.slice1 & ~s.slice51;
        s.slice76 = s.slice2 | s.slice76;
        s.slice76 = s.slice77 ^ s.slice76;
        s.slice76 = s.slice76 & s.slice56;
        s.slice71 = s.slice2 & ~s.slice71;
        s.slice71 = s.slice72 ^ s.slice71;
        s.slice78 = s.slice71 ^ s.slice78;
        s.slice71 = s.slice78 & s.slice47;
        s.slice72 = s.slice78 & ~s.slice46;
        s.slice79 = s.slice2 | s.slice79;
        s.slice79 = s.slice80 ^ s.slice79;
        s.slice81 = s.slice79 ^ s.slice81;
        s.slice70 = s.slice81 ^ s.slice70;
        // slice82 collects slice70, which at this point is slice81 ^ (slice54 & ~slice58), XORed
        // into its earlier content. It then pairs with slice115 and slice185 later on.
        s.slice82 = s.slice70 ^ s.slice82;
        s.slice83 = s.slice83 & s.slice2;
        s.slice83 = s.slice68 ^ s.slice83;
        s.slice83 = s.slice56 & ~s.slice83;
        s.slice83 = s.slice52 ^ s.slice83;
        s.slice83 = s.slice83 & ~s.slice58;
        s.slice83 = s.slice59 ^ s.slice83;
        // slice84 is folded and then serves as the partner of slice99 and slice145 in later
        // groups.
        s.slice84 = s.slice83 ^ s.slice84;
        s.slice83 = s.slice84 & s.slice39;
        s.slice80 = s.slice80 & ~s.slice2;
        s.slice80 = s.slice85 ^ s.slice80;
        s.slice76 = s.slice80 ^ s.slice76;
        s.slice53 = s.slice76 ^ s.slice53;
        // This reads slice7 as it was built near the start, before slice7 is reassigned from
        // slice9 & ~slice7 a few steps below.
        s.slice53 = s.slice53 ^ s.slice7;
        s.slice76 = s.slice53 | s.slice41;
        s.slice80 = s.slice53 & s.slice41;
        s.slice85 = ~s.slice53;
        s.slice73 = s.slice2 | s.slice73;
        s.slice73 = s.slice74 ^ s.slice73;
        s.slice86 = s.slice73 ^ s.slice86;
        s.slice73 = ~s.slice86;
        // slice14 still holds the XOR made before slice8 was updated, so this product uses the
        // earlier slice8 and not its current value.
        s.slice14 = s.slice9 & s.slice14;
        s.slice14 = s.slice22 ^ s.slice14;
        s.slice14 = s.slice12 & s.slice14;
        // slice7 is reassigned only after its last read as the earlier value. From here it holds
        // slice3 ^ (slice9 & ~slice7).
        s.slice7 = s.slice9 & ~s.slice7;
        s.slice7 = s.slice3 ^ s.slice7;
        s.slice14 = s.slice7 ^ s.slice14;
        s.slice14 = s.slice18 | s.slice14;
        s.slice11 = s.slice7 ^ s.slice11;
        s.slice14 = s.slice11 ^ s.slice14;
        s.slice14 = s.slice25 & ~s.slice14;
        s.slice14 = s.slice17 ^ s.slice14;
        // slice87 is folded and then combined with slice88, slice89 and slice90. slice89 and
        // slice97 are only read in this method, never assigned.
        s.slice87 = s.slice14 ^ s.slice87;
        s.slice14 = s.slice87 | s.slice88;
        s.slice17 = s.slice89 | s.slice14;
        s.slice17 = s.slice87 ^ s.slice17;
        s.slice11 = s.slice14 & s.slice90;
        s.slice14 = s.slice90 & ~s.slice14;
        s.slice14 = s.slice17 ^ s.slice14;
        s.slice17 = s.slice88 & ~s.slice87;
        s.slice3 = s.slice88 & ~s.slice17;
        s.slice91 = s.slice17 ^ s.slice91;
        s.slice91 = s.slice91 & ~s.slice90;
        s.slice91 = s.slice92 ^ s.slice91;
        s.slice93 = s.slice17 ^ s.slice93;
        // This is the first write to slice9. Every earlier read saw the value passed in, and every
        // later read sees slice87 & ~slice88 or a value derived after it.
        s.slice9 = s.slice87 & ~s.slice88;
        // This is the first write to slice12. Earlier masks against slice12 used the value passed
        // in.
        s.slice12 = s.slice90 & ~s.slice9;
        s.slice12 = s.slice93 ^ s.slice12;
        s.slice94 = s.slice12 ^ s.slice94;
        s.slice95 = s.slice9 ^ s.slice95;
        s.slice95 = s.slice90 & ~s.slice95;
        s.slice95 = s.slice3 ^ s.slice95;
        s.slice95 = s.slice96 & ~s.slice95;
        s.slice3 = s.slice88 | s.slice9;
        s.slice12 = s.slice87 ^ s.slice88;
        s.slice93 = s.slice12 & ~s.slice89;
        s.slice93 = s.slice12 ^ s.slice93;
        s.slice93 = s.slice93 & s.slice90;
        s.slice93 = s.slice92 ^ s.slice93;
        s.slice93 = s.slice96 & ~s.slice93;
        s.slice93 = s.slice14 ^ s.slice93;
        s.slice93 = s.slice97 | s.slice93;
        s.slice98 = s.slice12 ^ s.slice98;
        s.slice14 = s.slice98 & ~s.slice90;
        s.slice14 = s.slice98 ^ s.slice14;
        s.slice92 = s.slice98 & s.slice90;
        s.slice98 = s.slice90 & ~s.slice98;
        s.slice98 = s.slice17 ^ s.slice98;
        s.slice17 = s.slice89 | s.slice12;
        s.slice17 = s.slice9 ^ s.slice17;
        s.slice17 = s.slice90 & ~s.slice17;
        s.slice9 = s.slice12 ^ s.slice89;
        s.slice11 = s.slice9 ^ s.slice11;
        s.slice95 = s.slice11 ^ s.slice95;
        s.slice93 = s.slice95 ^ s.slice93;
        // slice99 is folded here and then combined with the slice75 and slice51 forms made
        // earlier. slice50 is read in many of these steps with the value from its earlier fold.
        s.slice99 = s.slice93 ^ s.slice99;
        s.slice93 = s.slice84 & ~s.slice99;
        s.slice11 = s.slice99 & s.slice1;
        s.slice9 = s.slice99 & s.slice69;
        s.slice9 = s.slice6 ^ s.slice9;
        s.slice22 = s.slice99 & s.slice75;
        s.slice22 = s.slice5 ^ s.slice22;
        s.slice22 = s.slice22 & s.slice50;
        // slice74 holds slice99 ^ slice84 from here, and the slice145 group reads it as one of its
        // terms.
        s.slice74 = s.slice99 ^ s.slice84;
        s.slice59 = s.slice99 & s.slice51;
        s.slice59 = s.slice75 ^ s.slice59;
        s.slice52 = s.slice59 & ~s.slice50;
        s.slice68 = s.slice99 & ~s.slice75;
        s.slice68 = s.slice69 ^ s.slice68;
        s.slice68 = s.slice68 & ~s.slice50;
        s.slice6 = s.slice99 & ~s.slice6;
        s.slice6 = s.slice57 ^ s.slice6;
        s.slice6 = s.slice6 & ~s.slice50;
        s.slice69 = s.slice99 & ~s.slice32;
        s.slice69 = s.slice1 ^ s.slice69;
        s.slice70 = s.slice99 & s.slice51;
        s.slice52 = s.slice70 ^ s.slice52;
        s.slice70 = s.slice99 & ~s.slice49;
        s.slice70 = s.slice5 ^ s.slice70;
        s.slice81 = s.slice50 | s.slice70;
        s.slice79 = s.slice99 & ~s.slice75;
        s.slice79 = s.slice51 ^ s.slice79;
        s.slice77 = s.slice50 | s.slice79;
        s.slice79 = s.slice50 | s.slice79;
        s.slice57 = s.slice99 & s.slice57;
        s.slice57 = s.slice50 | s.slice57;
        // These steps form the slice99 and slice84 combinations and their products with slice103,
        // which the slice145 group reads. slice103 is never assigned in this method.
        s.slice100 = s.slice99 & s.slice84;
        s.slice101 = s.slice84 & ~s.slice100;
        s.slice102 = s.slice103 & s.slice100;
        s.slice104 = s.slice99 | s.slice84;
        s.slice105 = s.slice104 & ~s.slice84;
        s.slice106 = s.slice99 & ~s.slice84;
        s.slice107 = s.slice103 & s.slice106;
        s.slice108 = s.slice103 & s.slice106;
        s.slice109 = s.slice99 & ~s.slice49;
        s.slice109 = s.slice1 ^ s.slice109;
        s.slice57 = s.slice109 ^ s.slice57;
        s.slice81 = s.slice109 ^ s.slice81;
        // (slice99 & ~slice1) ^ slice1 equals slice99 | slice1 per bit. For example, slice99 =
        // 1100 and slice1 = 1010 give 0100 ^ 1010 = 1110.
        s.slice109 = s.slice99 & ~s.slice1;
        s.slice109 = s.slice1 ^ s.slice109;
        s.slice109 = s.slice50 | s.slice109;
        s.slice109 = s.slice11 ^ s.slice109;
        s.slice11 = s.slice99 & ~s.slice49;
        s.slice110 = s.slice50 | s.slice11;
        s.slice110 = s.slice70 ^ s.slice110;
        s.slice77 = s.slice11 ^ s.slice77;
        s.slice11 = s.slice99 & ~s.slice5;
        s.slice70 = s.slice11 & ~s.slice50;
        s.slice70 = s.slice69 ^ s.slice70;
        s.slice45 = s.slice11 ^ s.slice45;
        s.slice11 = s.slice99 & ~s.slice51;
        s.slice11 = s.slice51 ^ s.slice11;
        s.slice11 = s.slice11 & ~s.slice50;
        s.slice11 = s.slice59 ^ s.slice11;
        s.slice59 = s.slice99 & ~s.slice75;
        s.slice59 = s.slice5 ^ s.slice59;
        s.slice79 = s.slice59 ^ s.slice79;
        // slice50 is overwritten only after every step above that needs its folded value. Its new
        // value is read again in the slice176 group.
        s.slice50 = s.slice59 & ~s.slice50;
        s.slice50 = s.slice9 ^ s.slice50;
        s.slice6 = s.slice59 ^ s.slice6;
        s.slice1 = s.slice99 & s.slice1;
        s.slice1 = s.slice32 ^ s.slice1;
        s.slice48 = s.slice1 ^ s.slice48;
        s.slice1 = s.slice87 & ~s.slice89;
        s.slice32 = s.slice1 & s.slice90;
        s.slice32 = s.slice96 & s.slice32;
        s.slice32 = s.slice14 ^ s.slice32;
        s.slice32 = s.slice97 | s.slice32;
        s.slice14 = s.slice87 & s.slice88;
        s.slice111 = s.slice14 ^ s.slice111;
        s.slice111 = s.slice111 & s.slice90;
        s.slice14 = s.slice87 & ~s.slice89;
        s.slice14 = s.slice12 ^ s.slice14;
        s.slice17 = s.slice14 ^ s.slice17;
        s.slice17 = s.slice96 & ~s.slice17;
        s.slice17 = s.slice98 ^ s.slice17;
        s.slice17 = s.slice97 & s.slice17;
        s.slice17 = s.slice95 ^ s.slice17;
        // This is the first write to slice18. The following steps expand the new slice18 with
        // slice41 into XOR, AND, AND-NOT, OR and complement forms, which are used after slice25 is
        // updated.
        s.slice18 = s.slice17 ^ s.slice18;
        s.slice17 = s.slice41 ^ s.slice18;
        s.slice95 = s.slice41 & s.slice18;
        s.slice98 = s.slice41 & ~s.slice18;
        s.slice14 = s.slice18 | s.slice98;
        s.slice14 = s.slice14 & ~s.slice53;
        s.slice12 = s.slice18 & ~s.slice41;
        s.slice59 = s.slice18 & ~s.slice12;
        s.slice9 = s.slice59 & ~s.slice53;
        s.slice5 = s.slice53 | s.slice59;
        s.slice69 = s.slice41 | s.slice18;
        s.slice112 = ~s.slice18;
        s.slice113 = s.slice89 | s.slice87;
        s.slice113 = s.slice3 ^ s.slice113;
        s.slice3 = s.slice90 | s.slice113;
        s.slice3 = s.slice1 ^ s.slice3;
        s.slice3 = s.slice96 & s.slice3;
        s.slice3 = s.slice91 ^ s.slice3;
        s.slice32 = s.slice3 ^ s.slice32;
        // slice114 is updated, and its complement goes to slice32. The updated slice114 acts as a
        // mask in the slice145 group.
        s.slice114 = s.slice32 ^ s.slice114;
        s.slice32 = ~s.slice114;
        s.slice111 = s.slice113 ^ s.slice111;
        s.slice111 = s.slice96 & s.slice111;
        s.slice92 = s.slice113 ^ s.slice92;
        s.slice111 = s.slice92 ^ s.slice111;
        s.slice111 = s.slice111 & ~s.slice97;
        s.slice111 = s.slice94 ^ s.slice111;
        // slice115 is folded and paired with slice82 to form the AND-NOT, XOR, OR and complement
        // values that the slice185 group reads.
        s.slice115 = s.slice111 ^ s.slice115;
        s.slice111 = s.slice82 & ~s.slice115;
        s.slice94 = s.slice111 & ~s.slice47;
        s.slice92 = s.slice115 ^ s.slice82;
        s.slice113 = s.slice115 & ~s.slice82;
        s.slice3 = s.slice113 | s.slice82;
        s.slice91 = ~s.slice115;
        s.slice1 = s.slice82 & s.slice115;
        s.slice0 = s.slice7 ^ s.slice0;
        s.slice20 = s.slice0 ^ s.slice20;
        s.slice20 = s.slice25 & s.slice20;
        s.slice20 = s.slice24 ^ s.slice20;
        // slice116 is updated here and is the select value for a long stretch, paired with
        // slice117 to slice130 and others. It stays in place until it is reassigned in the
        // slice185 group.
        s.slice116 = s.slice20 ^ s.slice116;
        s.slice20 = s.slice116 & ~s.slice117;
        s.slice20 = s.slice118 ^ s.slice20;
        s.slice24 = s.slice116 & ~s.slice119;
        s.slice24 = s.slice120 ^ s.slice24;
        s.slice24 = s.slice24 & ~s.slice121;
        s.slice24 = s.slice122 ^ s.slice24;
        s.slice0 = s.slice116 & ~s.slice119;
        s.slice0 = s.slice119 ^ s.slice0;
        s.slice0 = s.slice123 | s.slice0;
        s.slice7 = s.slice116 & s.slice118;
        s.slice7 = s.slice119 ^ s.slice7;
        s.slice124 = s.slice116 & s.slice125;
        s.slice124 = s.slice126 ^ s.slice124;
        s.slice127 = s.slice124 ^ s.slice127;
        s.slice124 = s.slice116 & ~s.slice118;
        s.slice124 = s.slice120 ^ s.slice124;
        s.slice128 = s.slice116 & s.slice125;
        s.slice0 = s.slice128 ^ s.slice0;
        s.slice0 = s.slice129 & s.slice0;
        s.slice128 = s.slice116 & ~s.slice130;
        s.slice128 = s.slice121 | s.slice128;
        s.slice128 = s.slice7 ^ s.slice128;
        s.slice7 = s.slice116 & ~s.slice117;
        s.slice7 = s.slice126 ^ s.slice7;
        s.slice131 = s.slice116 & s.slice125;
        s.slice131 = s.slice117 ^ s.slice131;
        s.slice131 = s.slice123 | s.slice131;
        s.slice132 = s.slice116 & ~s.slice132;
        s.slice132 = s.slice133 ^ s.slice132;
        // slice134 is folded and then combined with slice40, slice39 and slice41. Each of these is
        // read with its current value before any of them is reassigned further down.
        s.slice134 = s.slice132 ^ s.slice134;
        s.slice132 = s.slice134 & s.slice40;
        s.slice132 = s.slice132 & ~s.slice39;
        s.slice132 = s.slice40 ^ s.slice132;
        s.slice23 = s.slice132 ^ s.slice23;
        s.slice133 = s.slice40 & ~s.slice134;
        s.slice133 = s.slice133 & ~s.slice39;
        s.slice133 = s.slice40 ^ s.slice133;
        s.slice135 = s.slice134 & ~s.slice40;
        s.slice136 = s.slice135 & ~s.slice39;
        s.slice136 = s.slice135 ^ s.slice136;
        s.slice37 = s.slice136 ^ s.slice37;
        s.slice136 = s.slice39 | s.slice135;
        s.slice136 = s.slice40 ^ s.slice136;
        s.slice135 = s.slice39 | s.slice135;
        s.slice137 = s.slice134 | s.slice40;
        s.slice137 = s.slice137 ^ s.slice39;
        s.slice137 = s.slice137 & s.slice41;
        s.slice138 = s.slice134 & ~s.slice39;
        s.slice138 = s.slice40 ^ s.slice138;
        s.slice139 = s.slice41 | s.slice138;
        s.slice139 = s.slice132 ^ s.slice139;
        s.slice132 = s.slice138 & ~s.slice41;
        s.slice132 = s.slice40 ^ s.slice132;
        s.slice137 = s.slice138 ^ s.slice137;
        // slice138 takes the complement of the updated slice134.
        s.slice138 = ~s.slice134;
        s.slice140 = s.slice134 ^ s.slice40;
        s.slice13 = s.slice140 ^ s.slice13;
        s.slice141 = s.slice41 | s.slice13;
        s.slice141 = s.slice135 ^ s.slice141;
        s.slice13 = s.slice13 & ~s.slice41;
        s.slice135 = s.slice39 | s.slice140;
        s.slice135 = s.slice134 ^ s.slice135;
        s.slice142 = s.slice41 | s.slice135;
        s.slice142 = s.slice40 ^ s.slice142;
        s.slice135 = s.slice41 | s.slice135;
        s.slice135 = s.slice136 ^ s.slice135;
        s.slice136 = s.slice39 | s.slice140;
        s.slice136 = s.slice40 ^ s.slice136;
        // slice40 is overwritten only after the steps above have read its earlier value. From here
        // it holds slice136 ^ (slice136 & ~slice41), which per bit is slice136 & slice41.
        s.slice40 = s.slice136 & ~s.slice41;
        s.slice40 = s.slice136 ^ s.slice40;
        s.slice136 = s.slice140 ^ s.slice39;
        s.slice38 = s.slice136 ^ s.slice38;
        s.slice136 = s.slice140 & ~s.slice39;
        s.slice136 = s.slice134 ^ s.slice136;
        s.slice13 = s.slice136 ^ s.slice13;
        s.slice140 = s.slice140 & s.slice41;
        s.slice140 = s.slice4 ^ s.slice140;
        s.slice134 = s.slice134 & ~s.slice41;
        s.slice134 = s.slice133 ^ s.slice134;
        s.slice143 = s.slice116 & ~s.slice143;
        s.slice143 = s.slice144 ^ s.slice143;
        // slice145 is folded and then combined with slice84, slice39, slice86, slice103, slice104,
        // slice114 and slice147. slice147 is never assigned in this method.
        s.slice145 = s.slice143 ^ s.slice145;
        s.slice143 = s.slice103 & s.slice145;
        s.slice143 = s.slice74 ^ s.slice143;
        s.slice144 = s.slice84 & s.slice145;
        s.slice105 = s.slice145 | s.slice105;
        s.slice105 = s.slice93 ^ s.slice105;
        s.slice133 = s.slice145 & ~s.slice39;
        s.slice4 = s.slice133 ^ s.slice84;
        s.slice136 = s.slice84 & s.slice133;
        s.slice136 = s.slice133 ^ s.slice136;
        s.slice136 = s.slice136 & s.slice86;
        s.slice133 = s.slice104 & ~s.slice145;
        s.slice133 = s.slice106 ^ s.slice133;
        s.slice146 = s.slice145 | s.slice101;
        s.slice146 = s.slice147 & ~s.slice146;
        // slice100 still holds slice99 & slice84 from the slice99 group. It is XORed with slice145
        // in place and used before being reassigned to slice145 | slice39.
        s.slice100 = s.slice100 ^ s.slice145;
        s.slice102 = s.slice100 ^ s.slice102;
        s.slice102 = s.slice147 & ~s.slice102;
        s.slice102 = s.slice143 ^ s.slice102;
        s.slice143 = s.slice145 | s.slice104;
        s.slice143 = s.slice104 ^ s.slice143;
        s.slice107 = s.slice143 ^ s.slice107;
        s.slice107 = s.slice147 & s.slice107;
        s.slice100 = s.slice145 | s.slice39;
        s.slice148 = s.slice84 & ~s.slice100;
        s.slice148 = s.slice100 ^ s.slice148;
        s.slice148 = s.slice86 | s.slice148;
        s.slice136 = s.slice100 ^ s.slice136;
        s.slice149 = s.slice84 & s.slice100;
        s.slice150 = s.slice86 | s.slice100;
        s.slice151 = s.slice84 & s.slice100;
        s.slice151 = s.slice39 ^ s.slice151;
        s.slice148 = s.slice151 ^ s.slice148;
        s.slice148 = s.slice148 & ~s.slice114;
        s.slice100 = s.slice100 & ~s.slice39;
        s.slice151 = s.slice93 & ~s.slice145;
        s.slice151 = s.slice74 ^ s.slice151;
        s.slice152 = s.slice103 & ~s.slice151;
        s.slice153 = s.slice103 & s.slice151;
        // slice154 takes the complement of the updated slice145.
        s.slice154 = ~s.slice145;
        s.slice155 = s.slice145 | s.slice104;
        s.slice155 = s.slice101 ^ s.slice155;
        s.slice155 = s.slice103 & s.slice155;
        s.slice155 = s.slice105 ^ s.slice155;
        s.slice105 = s.slice145 | s.slice84;
        s.slice105 = s.slice104 ^ s.slice105;
        s.slice156 = s.slice103 & ~s.slice105;
        s.slice157 = s.slice39 & ~s.slice145;
        s.slice158 = s.slice84 & s.slice157;
        s.slice158 = s.slice158 & ~s.slice86;
        s.slice159 = s.slice86 | s.slice157;
        s.slice159 = s.slice4 ^ s.slice159;
        s.slice4 = s.slice84 & s.slice157;
        s.slice157 = s.slice157 & s.slice86;
        s.slice160 = s.slice106 & ~s.slice145;
        s.slice160 = s.slice147 & ~s.slice160;
        s.slice161 = s.slice145 ^ s.slice39;
        s.slice162 = s.slice161 & ~s.slice86;
        s.slice163 = s.slice84 & ~s.slice161;
        s.slice163 = s.slice39 ^ s.slice163;
        s.slice157 = s.slice163 ^ s.slice157;
        s.slice157 = s.slice114 | s.slice157;
        s.slice157 = s.slice136 ^ s.slice157;
        s.slice4 = s.slice161 ^ s.slice4;
        s.slice162 = s.slice4 ^ s.slice162;
        s.slice162 = s.slice162 & ~s.slice114;
        // slice104 is read here with its slice99 | slice84 value. It is reassigned a few groups
        // later to slice84 ^ (slice104 & ~slice145).
        s.slice4 = s.slice104 & ~s.slice145;
        s.slice4 = s.slice74 ^ s.slice4;
        s.slice4 = s.slice103 & s.slice4;
        s.slice4 = s.slice151 ^ s.slice4;
        s.slice146 = s.slice4 ^ s.slice146;
        s.slice146 = s.slice75 | s.slice146;
        s.slice74 = s.slice74 & ~s.slice145;
        s.slice153 = s.slice74 ^ s.slice153;
        s.slice101 = s.slice145 | s.slice101;
        s.slice101 = s.slice84 ^ s.slice101;
        s.slice4 = s.slice101 | s.slice103;
        s.slice4 = s.slice151 ^ s.slice4;
        s.slice160 = s.slice4 ^ s.slice160;
        s.slice146 = s.slice160 ^ s.slice146;
        s.slice164 = s.slice146 ^ s.slice164;
        s.slice152 = s.slice101 ^ s.slice152;
        s.slice104 = s.slice104 & ~s.slice145;
        s.slice104 = s.slice84 ^ s.slice104;
        s.slice156 = s.slice104 ^ s.slice156;
        s.slice104 = s.slice104 & ~s.slice103;
        s.slice104 = s.slice105 ^ s.slice104;
        s.slice107 = s.slice104 ^ s.slice107;
        s.slice107 = s.slice75 | s.slice107;
        s.slice104 = s.slice145 & s.slice39;
        s.slice105 = s.slice86 | s.slice104;
        s.slice105 = s.slice83 ^ s.slice105;
        s.slice105 = s.slice114 | s.slice105;
        s.slice149 = s.slice104 ^ s.slice149;
        s.slice83 = s.slice84 & s.slice104;
        s.slice101 = s.slice114 | s.slice83;
        s.slice105 = s.slice83 ^ s.slice105;
        s.slice83 = s.slice84 & ~s.slice104;
        s.slice83 = s.slice145 ^ s.slice83;
        s.slice83 = s.slice83 & ~s.slice86;
        s.slice83 = s.slice149 ^ s.slice83;
        s.slice149 = s.slice84 & ~s.slice104;
        s.slice149 = s.slice86 | s.slice149;
        s.slice149 = s.slice161 ^ s.slice149;
        s.slice101 = s.slice149 ^ s.slice101;
        s.slice144 = s.slice104 ^ s.slice144;
        s.slice149 = s.slice84 & ~s.slice104;
        s.slice149 = s.slice39 ^ s.slice149;
        s.slice158 = s.slice149 ^ s.slice158;
        s.slice158 = s.slice158 & ~s.slice114;
        s.slice158 = s.slice159 ^ s.slice158;
        s.slice104 = s.slice39 & ~s.slice104;
        s.slice104 = s.slice84 & ~s.slice104;
        s.slice104 = s.slice100 ^ s.slice104;
        s.slice104 = s.slice86 & ~s.slice104;
        s.slice100 = s.slice84 & s.slice145;
        s.slice100 = s.slice145 ^ s.slice100;
        s.slice100 = s.slice100 & ~s.slice86;
        s.slice100 = s.slice144 ^ s.slice100;
        s.slice144 = s.slice84 & ~s.slice145;
        s.slice144 = s.slice84 ^ s.slice144;
        // slice39 is overwritten only after the last step that needs its folded value. The next
        // steps read this new value.
        s.slice39 = s.slice144 & ~s.slice103;
        s.slice39 = s.slice143 ^ s.slice39;
        s.slice39 = s.slice147 & ~s.slice39;
        s.slice39 = s.slice155 ^ s.slice39;
        s.slice107 = s.slice39 ^ s.slice107;
        // The XOR term is slice119 as passed in, because slice119 is not written until the
        // slice116 steps resume.
        s.slice107 = s.slice107 ^ s.slice119;
        s.slice144 = s.slice103 & s.slice144;
        s.slice144 = s.slice133 ^ s.slice144;
        s.slice144 = s.slice147 & s.slice144;
        s.slice144 = s.slice156 ^ s.slice144;
        s.slice144 = s.slice144 & ~s.slice75;
        s.slice144 = s.slice102 ^ s.slice144;
        s.slice165 = s.slice144 ^ s.slice165;
        // The fold into slice165 is followed by a complement, so slice165 ends up as the XNOR of
        // the two terms. Equal bits give 1 and differing bits give 0, for example 0110 and 0011
        // give 1010.
        s.slice165 = ~s.slice165;
        s.slice93 = s.slice93 & ~s.slice145;
        s.slice93 = s.slice99 ^ s.slice93;
        s.slice108 = s.slice93 ^ s.slice108;
        s.slice108 = s.slice147 & ~s.slice108;
        s.slice108 = s.slice152 ^ s.slice108;
        s.slice152 = s.slice84 & s.slice145;
        s.slice152 = s.slice161 ^ s.slice152;
        s.slice104 = s.slice152 ^ s.slice104;
        s.slice148 = s.slice104 ^ s.slice148;
        s.slice150 = s.slice152 ^ s.slice150;
        s.slice150 = s.slice150 & ~s.slice114;
        s.slice150 = s.slice100 ^ s.slice150;
        // slice86 is overwritten after its last read as the folded value. The new value is folded
        // into slice181 in the slice180 group.
        s.slice86 = s.slice152 & ~s.slice86;
        s.slice86 = s.slice163 ^ s.slice86;
        s.slice86 = s.slice114 | s.slice86;
        s.slice86 = s.slice83 ^ s.slice86;
        // slice145 stops holding its folded value here and is reused as scratch. Its last use as
        // that value is the step above.
        s.slice145 = s.slice106 ^ s.slice145;
        s.slice145 = s.slice103 & ~s.slice145;
        s.slice145 = s.slice74 ^ s.slice145;
        s.slice145 = s.slice147 & s.slice145;
        s.slice145 = s.slice153 ^ s.slice145;
        s.slice145 = s.slice75 | s.slice145;
        s.slice145 = s.slice108 ^ s.slice145;
        // slice96 collects the slice145 result and is not read again in this method.
        s.slice96 = s.slice145 ^ s.slice96;
        // slice118 becomes slice116 & ~slice118, and the slice125 steps read it later.
        s.slice118 = s.slice116 & ~s.slice118;
        s.slice122 = s.slice116 & ~s.slice122;
        s.slice122 = s.slice166 ^ s.slice122;
        s.slice122 = s.slice123 | s.slice122;
        s.slice122 = s.slice124 ^ s.slice122;
        s.slice122 = s.slice129 & ~s.slice122;
        s.slice124 = s.slice116 & ~s.slice166;
        s.slice145 = s.slice124 & ~s.slice121;
        s.slice145 = s.slice116 ^ s.slice145;
        s.slice131 = s.slice145 ^ s.slice131;
        s.slice131 = s.slice129 & ~s.slice131;
        s.slice124 = s.slice121 | s.slice124;
        s.slice120 = s.slice116 & s.slice120;
        s.slice120 = s.slice119 ^ s.slice120;
        s.slice120 = s.slice120 & s.slice121;
        s.slice119 = s.slice116 & ~s.slice126;
        s.slice119 = s.slice166 ^ s.slice119;
        s.slice119 = s.slice121 | s.slice119;
        s.slice119 = s.slice20 ^ s.slice119;
        s.slice119 = s.slice123 | s.slice119;
        s.slice119 = s.slice128 ^ s.slice119;
        s.slice122 = s.slice119 ^ s.slice122;
        s.slice167 = s.slice122 ^ s.slice167;
        // slice122 takes the complement of the updated slice167. slice167 itself is read as a mask
        // in the slice176 group before it is reused as scratch.
        s.slice122 = ~s.slice167;
        s.slice126 = s.slice126 ^ s.slice116;
        s.slice124 = s.slice126 ^ s.slice124;
        s.slice168 = s.slice116 & ~s.slice168;
        s.slice168 = s.slice169 ^ s.slice168;
        // slice170 is folded and then ANDed with the slice67 results made earlier, with slice18 as
        // an extra mask.
        s.slice170 = s.slice168 ^ s.slice170;
        s.slice19 = s.slice170 & ~s.slice19;
        s.slice19 = s.slice61 ^ s.slice19;
        s.slice30 = s.slice170 & ~s.slice30;
        s.slice30 = s.slice63 ^ s.slice30;
        s.slice30 = s.slice18 & s.slice30;
        s.slice65 = s.slice170 & s.slice65;
        s.slice65 = s.slice29 ^ s.slice65;
        s.slice30 = s.slice65 ^ s.slice30;
        s.slice171 = s.slice30 ^ s.slice171;
        // As with slice165, the complement turns the fold into an XNOR of slice30 and the previous
        // slice171.
        s.slice171 = ~s.slice171;
        s.slice55 = s.slice170 & s.slice55;
        s.slice55 = s.slice21 ^ s.slice55;
        s.slice16 = s.slice170 & s.slice16;
        s.slice16 = s.slice66 ^ s.slice16;
        s.slice16 = s.slice18 & ~s.slice16;
        s.slice16 = s.slice19 ^ s.slice16;
        s.slice172 = s.slice16 ^ s.slice172;
        s.slice62 = s.slice170 & ~s.slice62;
        s.slice62 = s.slice64 ^ s.slice62;
        s.slice15 = s.slice170 & ~s.slice15;
        s.slice15 = s.slice34 ^ s.slice15;
        s.slice15 = s.slice15 & s.slice18;
        s.slice15 = s.slice62 ^ s.slice15;
        s.slice90 = s.slice15 ^ s.slice90;
        s.slice60 = s.slice170 & s.slice60;
        s.slice60 = s.slice10 ^ s.slice60;
        s.slice60 = s.slice18 & ~s.slice60;
        s.slice60 = s.slice55 ^ s.slice60;
        s.slice173 = s.slice60 ^ s.slice173;
        s.slice173 = ~s.slice173;
        s.slice174 = s.slice116 & s.slice174;
        s.slice174 = s.slice175 ^ s.slice174;
        // slice176 is folded and then combined with the slice99 results, with slice167 as an extra
        // mask.
        s.slice176 = s.slice174 ^ s.slice176;
        s.slice109 = s.slice176 & ~s.slice109;
        s.slice109 = s.slice110 ^ s.slice109;
        s.slice45 = s.slice176 & s.slice45;
        s.slice45 = s.slice50 ^ s.slice45;
        s.slice45 = s.slice167 | s.slice45;
        s.slice77 = s.slice176 & ~s.slice77;
        s.slice77 = s.slice48 ^ s.slice77;
        s.slice77 = s.slice77 & ~s.slice167;
        s.slice81 = s.slice176 & ~s.slice81;
        s.slice81 = s.slice6 ^ s.slice81;
        s.slice45 = s.slice81 ^ s.slice45;
        s.slice166 = s.slice45 ^ s.slice166;
        s.slice166 = ~s.slice166;
        s.slice22 = s.slice176 & ~s.slice22;
        s.slice22 = s.slice11 ^ s.slice22;
        s.slice70 = s.slice176 & s.slice70;
        s.slice70 = s.slice49 ^ s.slice70;
        s.slice70 = s.slice167 | s.slice70;
        s.slice70 = s.slice109 ^ s.slice70;
        s.slice33 = s.slice70 ^ s.slice33;
        s.slice33 = ~s.slice33;
        s.slice68 = s.slice176 & ~s.slice68;
        s.slice68 = s.slice57 ^ s.slice68;
        s.slice77 = s.slice68 ^ s.slice77;
        s.slice177 = s.slice77 ^ s.slice177;
        s.slice52 = s.slice176 & s.slice52;
        s.slice52 = s.slice79 ^ s.slice52;
        s.slice52 = s.slice167 | s.slice52;
        s.slice52 = s.slice22 ^ s.slice52;
        s.slice178 = s.slice52 ^ s.slice178;
        s.slice52 = s.slice116 & ~s.slice117;
        s.slice52 = s.slice117 ^ s.slice52;
        s.slice179 = s.slice52 ^ s.slice179;
        s.slice179 = s.slice179 & ~s.slice123;
        s.slice179 = s.slice24 ^ s.slice179;
        s.slice179 = s.slice129 & ~s.slice179;
        s.slice120 = s.slice52 ^ s.slice120;
        s.slice120 = s.slice123 | s.slice120;
        s.slice120 = s.slice127 ^ s.slice120;
        s.slice179 = s.slice120 ^ s.slice179;
        // This is the first write to slice25. The following steps combine the new slice25 with
        // slice41, slice18, slice12, slice53 and slice8.
        s.slice25 = s.slice179 ^ s.slice25;
        s.slice179 = s.slice41 ^ s.slice25;
        s.slice120 = s.slice25 | s.slice69;
        s.slice120 = s.slice17 ^ s.slice120;
        s.slice120 = s.slice53 | s.slice120;
        s.slice127 = s.slice25 | s.slice18;
        s.slice127 = s.slice17 ^ s.slice127;
        s.slice9 = s.slice127 ^ s.slice9;
        s.slice127 = s.slice12 & ~s.slice25;
        s.slice14 = s.slice127 ^ s.slice14;
        s.slice14 = s.slice8 | s.slice14;
        s.slice24 = s.slice25 | s.slice12;
        s.slice24 = s.slice18 ^ s.slice24;
        s.slice117 = s.slice17 & ~s.slice25;
        s.slice69 = s.slice25 | s.slice69;
        s.slice69 = s.slice41 ^ s.slice69;
        s.slice22 = s.slice53 | s.slice69;
        s.slice76 = s.slice69 ^ s.slice76;
        s.slice76 = s.slice8 | s.slice76;
        s.slice167 = s.slice95 & ~s.slice25;
        s.slice167 = s.slice167 & ~s.slice53;
        s.slice167 = s.slice8 | s.slice167;
        s.slice79 = s.slice25 | s.slice18;
        s.slice79 = s.slice59 ^ s.slice79;
        s.slice59 = s.slice12 & ~s.slice25;
        s.slice59 = s.slice12 ^ s.slice59;
        s.slice59 = s.slice53 | s.slice59;
        s.slice77 = s.slice18 & ~s.slice25;
        s.slice59 = s.slice77 ^ s.slice59;
        s.slice77 = s.slice25 | s.slice18;
        s.slice77 = s.slice18 ^ s.slice77;
        s.slice77 = s.slice77 & ~s.slice53;
        s.slice77 = s.slice117 ^ s.slice77;
        s.slice117 = s.slice98 & ~s.slice25;
        s.slice117 = s.slice98 ^ s.slice117;
        s.slice68 = s.slice53 | s.slice117;
        s.slice68 = s.slice179 ^ s.slice68;
        s.slice179 = s.slice41 & ~s.slice25;
        s.slice179 = s.slice18 ^ s.slice179;
        s.slice120 = s.slice179 ^ s.slice120;
        s.slice167 = s.slice120 ^ s.slice167;
        s.slice179 = s.slice53 & s.slice179;
        s.slice179 = s.slice127 ^ s.slice179;
        s.slice76 = s.slice179 ^ s.slice76;
        s.slice76 = s.slice76 & ~s.slice31;
        // slice41 is reassigned only after every step above that reads its earlier value. It is
        // rebuilt several times and ends as the complement of slice25.
        s.slice41 = s.slice25 | s.slice41;
        s.slice41 = s.slice12 ^ s.slice41;
        s.slice22 = s.slice41 ^ s.slice22;
        s.slice41 = s.slice25 | s.slice12;
        s.slice41 = s.slice41 & ~s.slice53;
        s.slice41 = s.slice69 ^ s.slice41;
        s.slice41 = s.slice8 | s.slice41;
        s.slice41 = s.slice77 ^ s.slice41;
        s.slice76 = s.slice41 ^ s.slice76;
        // slice116 here still holds the value folded in at the start of its stretch, because it is
        // not reassigned until the slice185 group.
        s.slice76 = s.slice76 ^ s.slice116;
        s.slice76 = ~s.slice76;
        s.slice41 = ~s.slice25;
        s.slice77 = s.slice12 & ~s.slice25;
        s.slice77 = s.slice95 ^ s.slice77;
        s.slice95 = s.slice53 | s.slice77;
        s.slice95 = s.slice117 ^ s.slice95;
        s.slice95 = s.slice95 & ~s.slice8;
        s.slice95 = s.slice9 ^ s.slice95;
        s.slice77 = s.slice77 & ~s.slice53;
        s.slice77 = s.slice79 ^ s.slice77;
        s.slice77 = s.slice77 & ~s.slice8;
        s.slice77 = s.slice68 ^ s.slice77;
        s.slice68 = s.slice98 & ~s.slice25;
        s.slice68 = s.slice17 ^ s.slice68;
        s.slice80 = s.slice68 ^ s.slice80;
        s.slice80 = s.slice8 | s.slice80;
        s.slice80 = s.slice59 ^ s.slice80;
        s.slice80 = s.slice31 | s.slice80;
        s.slice80 = s.slice95 ^ s.slice80;
        s.slice87 = s.slice80 ^ s.slice87;
        s.slice53 = s.slice68 & ~s.slice53;
        s.slice53 = s.slice24 ^ s.slice53;
        s.slice14 = s.slice53 ^ s.slice14;
        s.slice14 = s.slice14 & ~s.slice31;
        s.slice14 = s.slice77 ^ s.slice14;
        // This is the second and last write to slice2 in this method.
        s.slice2 = s.slice14 ^ s.slice2;
        s.slice12 = s.slice25 | s.slice12;
        s.slice12 = s.slice98 ^ s.slice12;
        s.slice5 = s.slice12 ^ s.slice5;
        s.slice5 = s.slice5 & ~s.slice8;
        s.slice5 = s.slice22 ^ s.slice5;
        s.slice5 = s.slice31 | s.slice5;
        s.slice5 = s.slice167 ^ s.slice5;
        s.slice26 = s.slice5 ^ s.slice26;
        // slice26, set near the start, is folded again here and complemented, so its final value
        // is an XNOR and depends on both updates.
        s.slice26 = ~s.slice26;
        s.slice52 = s.slice121 | s.slice52;
        s.slice52 = s.slice52 & ~s.slice123;
        s.slice52 = s.slice124 ^ s.slice52;
        s.slice131 = s.slice52 ^ s.slice131;
        // slice180 is folded and then combined with the slice134, slice145 and slice116 results.
        s.slice180 = s.slice131 ^ s.slice180;
        s.slice162 = s.slice180 | s.slice162;
        s.slice162 = s.slice86 ^ s.slice162;
        s.slice181 = s.slice162 ^ s.slice181;
        s.slice135 = s.slice180 & ~s.slice135;
        s.slice135 = s.slice23 ^ s.slice135;
        s.slice135 = s.slice8 & ~s.slice135;
        s.slice139 = s.slice180 & s.slice139;
        s.slice139 = s.slice137 ^ s.slice139;
        s.slice139 = s.slice139 & ~s.slice8;
        s.slice134 = s.slice180 & s.slice134;
        s.slice134 = s.slice8 | s.slice134;
        s.slice150 = s.slice150 | s.slice180;
        s.slice150 = s.slice148 ^ s.slice150;
        s.slice88 = s.slice150 ^ s.slice88;
        s.slice40 = s.slice180 & ~s.slice40;
        s.slice40 = s.slice38 ^ s.slice40;
        s.slice139 = s.slice40 ^ s.slice139;
        s.slice58 = s.slice139 ^ s.slice58;
        s.slice58 = ~s.slice58;
        s.slice135 = s.slice40 ^ s.slice135;
        // The XOR term is slice123 as passed in, because slice123 is not written until the
        // slice125 steps that follow.
        s.slice135 = s.slice135 ^ s.slice123;
        s.slice135 = ~s.slice135;
        s.slice141 = s.slice180 & s.slice141;
        s.slice141 = s.slice13 ^ s.slice141;
        s.slice134 = s.slice141 ^ s.slice134;
        s.slice182 = s.slice134 ^ s.slice182;
        s.slice157 = s.slice157 & ~s.slice180;
        s.slice157 = s.slice158 ^ s.slice157;
        s.slice183 = s.slice157 ^ s.slice183;
        s.slice142 = s.slice180 & ~s.slice142;
        s.slice142 = s.slice37 ^ s.slice142;
        // slice8 is overwritten after its final use as the mask set earlier. Its new value goes
        // into slice184.
        s.slice8 = s.slice142 & ~s.slice8;
        s.slice132 = s.slice180 & ~s.slice132;
        s.slice132 = s.slice140 ^ s.slice132;
        s.slice8 = s.slice132 ^ s.slice8;
        s.slice184 = s.slice8 ^ s.slice184;
        s.slice105 = s.slice105 & ~s.slice180;
        s.slice105 = s.slice101 ^ s.slice105;
        // The XOR term is slice121 as passed in, because slice121 is reassigned only in the
        // slice185 group.
        s.slice105 = s.slice105 ^ s.slice121;
        s.slice105 = ~s.slice105;
        s.slice125 = s.slice116 & s.slice125;
        s.slice125 = s.slice130 ^ s.slice125;
        s.slice130 = s.slice125 & ~s.slice121;
        s.slice130 = s.slice118 ^ s.slice130;
        s.slice123 = s.slice130 & ~s.slice123;
        s.slice125 = s.slice121 | s.slice125;
        s.slice125 = s.slice7 ^ s.slice125;
        s.slice123 = s.slice125 ^ s.slice123;
        s.slice0 = s.slice123 ^ s.slice0;
        // slice185 is folded and then combined with slice78, slice82, slice46, slice47, slice115
        // and slice176.
        s.slice185 = s.slice0 ^ s.slice185;
        s.slice0 = s.slice78 & ~s.slice185;
        s.slice1 = s.slice1 & ~s.slice185;
        s.slice1 = s.slice82 ^ s.slice1;
        s.slice1 = s.slice1 & s.slice47;
        s.slice123 = s.slice46 & s.slice185;
        s.slice125 = s.slice123 & ~s.slice47;
        s.slice125 = s.slice78 & s.slice125;
        s.slice125 = s.slice67 & ~s.slice125;
        s.slice7 = s.slice3 & ~s.slice185;
        s.slice7 = s.slice82 ^ s.slice7;
        s.slice121 = s.slice47 | s.slice185;
        s.slice130 = s.slice121 & ~s.slice78;
        s.slice121 = s.slice121 | s.slice78;
        s.slice118 = s.slice82 & ~s.slice185;
        s.slice118 = s.slice113 ^ s.slice118;
        s.slice118 = s.slice47 & ~s.slice118;
        // slice116 is reassigned here, and only here, after its last read as the value folded at
        // the start of its stretch.
        s.slice116 = s.slice115 & ~s.slice185;
        s.slice116 = s.slice82 ^ s.slice116;
        s.slice116 = s.slice47 | s.slice116;
        s.slice116 = s.slice92 ^ s.slice116;
        s.slice116 = s.slice176 & ~s.slice116;
        s.slice101 = s.slice185 | s.slice82;
        s.slice101 = s.slice92 ^ s.slice101;
        s.slice8 = s.slice101 & ~s.slice47;
        s.slice8 = s.slice7 ^ s.slice8;
        s.slice1 = s.slice101 ^ s.slice1;
        s.slice116 = s.slice1 ^ s.slice116;
        s.slice1 = s.slice46 & ~s.slice185;
        s.slice101 = s.slice1 & ~s.slice47;
        s.slice101 = s.slice123 ^ s.slice101;
        s.slice0 = s.slice101 ^ s.slice0;
        s.slice101 = s.slice78 & s.slice1;
        s.slice7 = s.slice1 & ~s.slice47;
        s.slice72 = s.slice7 ^ s.slice72;
        s.slice72 = s.slice67 & s.slice72;
        s.slice72 = s.slice130 ^ s.slice72;
        s.slice72 = s.slice72 & ~s.slice35;
        s.slice1 = s.slice1 ^ s.slice47;
        s.slice1 = s.slice1 ^ s.slice78;
        s.slice130 = s.slice185 | s.slice92;
        s.slice130 = s.slice82 ^ s.slice130;
        s.slice7 = s.slice185 | s.slice82;
        s.slice7 = s.slice111 ^ s.slice7;
        s.slice7 = s.slice7 & ~s.slice47;
        s.slice132 = s.slice185 | s.slice115;
        s.slice132 = s.slice82 ^ s.slice132;
        s.slice132 = s.slice47 & ~s.slice132;
        s.slice132 = s.slice92 ^ s.slice132;
        s.slice132 = s.slice176 & s.slice132;
        s.slice140 = s.slice185 & ~s.slice47;
        s.slice140 = s.slice123 ^ s.slice140;
        s.slice111 = s.slice111 & ~s.slice185;
        s.slice111 = s.slice47 | s.slice111;
        s.slice111 = s.slice130 ^ s.slice111;
        s.slice132 = s.slice111 ^ s.slice132;
        s.slice92 = s.slice185 | s.slice92;
        s.slice92 = s.slice115 ^ s.slice92;
        s.slice7 = s.slice92 ^ s.slice7;
        s.slice7 = s.slice176 & s.slice7;
        s.slice7 = s.slice8 ^ s.slice7;
        // slice7 is read both as an AND mask for slice186 and, a step later, as an OR term, so
        // both uses see the same value before slice7 is reassigned.
        s.slice8 = s.slice7 & s.slice51;
        s.slice8 = s.slice116 ^ s.slice8;
        s.slice186 = s.slice8 ^ s.slice186;
        s.slice7 = s.slice51 | s.slice7;
        s.slice7 = s.slice116 ^ s.slice7;
        s.slice56 = s.slice7 ^ s.slice56;
        s.slice118 = s.slice92 ^ s.slice118;
        s.slice118 = s.slice176 & ~s.slice118;
        s.slice92 = s.slice47 | s.slice185;
        // The method ends by leaving the complement of slice185 in slice7. Like every value
        // written above, it stays in the State for whatever reads it next.
        s.slice7 = ~s.slice185;
    }
}
