/*
 * Hands out one shared StrokePen per numbered slot, each built on demand through a static getter
 * on a class that cannot be instantiated. Each getter checks its own private static field. On a
 * call that finds that field null, the getter asks ArgbColor for that slot's color, takes copy()
 * of it, wraps the copy in a new StrokePen, stores the pen, sets its modifiable flag to false and
 * returns it. Later calls skip construction and return the stored pen. There is no setter or
 * reset, so a stored pen stays in its field for as long as the class is loaded.
 */
package com.aspose.page.internal.geometry2;

// Shared instances, each created on first use and marked as not modifiable.
public final class SlotHolder
{
    /**
     * Never instantiated; every member is static and reached through the getters. Each slot has
     * its own field, getter and ArgbColor method, and the getters share no state, so building
     * one slot never builds another. A new slot needs all three parts added together.
     */
    private SlotHolder()
    {
    }

    /**
     * Returns the shared slot1 instance, creating it on the first call that finds the field null.
     * Later calls return that same object, so callers share it and must not treat it as a private
     * copy. If ArgbColor.forSlot1(), copy() or the StrokePen constructor throws, the field
     * stays null and the next call tries again.
     */
    public static StrokePen getSlot1()
    {
        // The null field is the only sign that slot1 is still unbuilt. This branch is entered on
        // every call until one call completes it, and never after, because nothing in this class
        // sets a built field back to null.
        if (SlotHolder.slot1 == null)
        {
            // The factory result is wrapped in a new StrokePen, and only the wrapper is kept in
            // the field.
            SlotHolder.slot1 = new StrokePen(ArgbColor.forSlot1().copy());
            // The flag is written after the field already holds the pen and before the return, so
            // the reference this call returns is already marked. Once the assignment above has
            // succeeded, this step follows in the same call, so a stored pen is not left with its
            // flag unchanged.
            SlotHolder.slot1.modifiable = false;
        }
        // The field is returned, not a local. A call that skipped the branch and the call that
        // filled it therefore return the same reference.
        return SlotHolder.slot1;
    }
    /**
     * The explicit null matches Java's default for a static reference. Loading the class builds
     * nothing: the first slot1 pen exists only after getSlot1 runs.
     */
    private static StrokePen slot1 = null;

    /**
     * Worked trace: the first getSlot2() sees slot2 null, calls ArgbColor.forSlot2(), takes copy()
     * of that result, builds pen P from the copy, stores P, sets P.modifiable to false and returns
     * P. A second getSlot2() finds slot2 equal to P and returns P without calling forSlot2 again.
     */
    public static StrokePen getSlot2()
    {
        if (SlotHolder.slot2 == null)
        {
            // Each getter runs its own new StrokePen, so getSlot1() and getSlot2() return two
            // distinct objects even when their colors compare equal.
            SlotHolder.slot2 = new StrokePen(ArgbColor.forSlot2().copy());
            SlotHolder.slot2.modifiable = false;
        }
        return SlotHolder.slot2;
    }
    /**
     * Declared after its getter. Java lets method bodies refer to static fields declared later, so
     * the order of getter and field in the source does not matter.
     */
    private static StrokePen slot2 = null;

    /**
     * Once slot3 is set, each call costs one null check and one field read. ArgbColor.forSlot3()
     * and the StrokePen constructor run only on calls that find slot3 null.
     */
    public static StrokePen getSlot3()
    {
        if (SlotHolder.slot3 == null)
        {
            SlotHolder.slot3 = new StrokePen(ArgbColor.forSlot3().copy());
            SlotHolder.slot3.modifiable = false;
        }
        return SlotHolder.slot3;
    }
    /**
     * Private, so getSlot3 is the only way code outside this class reaches the slot3 pen, and no
     * method here replaces it.
     */
    private static StrokePen slot3 = null;

    /**
     * Asking for slot 4 before slots 1 to 3 works the same. No getter depends on an earlier one
     * having run, and the static initializers here only assign null.
     */
    public static StrokePen getSlot4()
    {
        if (SlotHolder.slot4 == null)
        {
            // copy() is called on the factory result before the StrokePen constructor sees it. The
            // pen is therefore built from whatever copy() returns, not from the object forSlot4()
            // handed back.
            SlotHolder.slot4 = new StrokePen(ArgbColor.forSlot4().copy());
            SlotHolder.slot4.modifiable = false;
        }
        return SlotHolder.slot4;
    }
    /**
     * Read and written only inside getSlot4, and stays null until that getter finishes its branch.
     */
    private static StrokePen slot4 = null;

    /**
     * Comparing two getSlot5() results with == gives true once the first call has returned. The
     * second call skips construction and returns the stored reference.
     */
    public static StrokePen getSlot5()
    {
        // Testing the field itself, rather than a separate built flag, keeps one variable per
        // slot: null means unbuilt, and any other value is the finished pen.
        if (SlotHolder.slot5 == null)
        {
            SlotHolder.slot5 = new StrokePen(ArgbColor.forSlot5().copy());
            // Only the StrokePen wrapper has its flag set here. Neither the factory result nor its
            // copy is marked by this class.
            SlotHolder.slot5.modifiable = false;
        }
        return SlotHolder.slot5;
    }
    private static StrokePen slot5 = null;

    /**
     * No helper method is shared between getters. A change to how pens are built, such as a
     * different wrapping step or extra setup, has to be repeated in every getter.
     */
    public static StrokePen getSlot6()
    {
        if (SlotHolder.slot6 == null)
        {
            SlotHolder.slot6 = new StrokePen(ArgbColor.forSlot6().copy());
            SlotHolder.slot6.modifiable = false;
        }
        return SlotHolder.slot6;
    }
    private static StrokePen slot6 = null;

    /**
     * Order inside the branch matters. The pen must be stored before its flag is set, because the
     * flag is written by reading slot7 back; before the assignment that read would give null and
     * throw NullPointerException.
     */
    public static StrokePen getSlot7()
    {
        if (SlotHolder.slot7 == null)
        {
            SlotHolder.slot7 = new StrokePen(ArgbColor.forSlot7().copy());
            SlotHolder.slot7.modifiable = false;
        }
        // Returned even when the branch was skipped. By then slot7 was filled by an earlier call
        // and has not changed since, as nothing in the class clears it.
        return SlotHolder.slot7;
    }
    private static StrokePen slot7 = null;

    /**
     * After the first call that returns normally, this getter does not invoke ArgbColor.forSlot8()
     * again. Any cost or side effect of that factory is paid only on the building call.
     */
    public static StrokePen getSlot8()
    {
        if (SlotHolder.slot8 == null)
        {
            SlotHolder.slot8 = new StrokePen(ArgbColor.forSlot8().copy());
            SlotHolder.slot8.modifiable = false;
        }
        return SlotHolder.slot8;
    }
    private static StrokePen slot8 = null;

    /**
     * Example: code that calls getSlot9() in three places receives one pen object. A fourth place
     * that needs slot 10 gets a second, separate pen from getSlot10(), and slot9 is left as it is.
     */
    public static StrokePen getSlot9()
    {
        if (SlotHolder.slot9 == null)
        {
            SlotHolder.slot9 = new StrokePen(ArgbColor.forSlot9().copy());
            SlotHolder.slot9.modifiable = false;
        }
        return SlotHolder.slot9;
    }
    private static StrokePen slot9 = null;

    /**
     * The StrokePen constructor gets exactly one argument, the copied color. The pen's other
     * settings are whatever that constructor gives them, and this getter changes only modifiable
     * afterwards.
     */
    public static StrokePen getSlot10()
    {
        if (SlotHolder.slot10 == null)
        {
            SlotHolder.slot10 = new StrokePen(ArgbColor.forSlot10().copy());
            // modifiable is assigned directly as a field, so StrokePen must make it reachable from
            // this class. What the flag blocks is decided inside StrokePen, not here.
            SlotHolder.slot10.modifiable = false;
        }
        return SlotHolder.slot10;
    }
    private static StrokePen slot10 = null;

    /**
     * Static, so it is called as SlotHolder.getSlot11(). There is no instance to hold per-caller
     * state, and every caller in the program reaches the same slot11 field.
     */
    public static StrokePen getSlot11()
    {
        if (SlotHolder.slot11 == null)
        {
            SlotHolder.slot11 = new StrokePen(ArgbColor.forSlot11().copy());
            SlotHolder.slot11.modifiable = false;
        }
        return SlotHolder.slot11;
    }
    private static StrokePen slot11 = null;

    /**
     * If nothing calls getSlot12, slot12 stays null and this class never runs
     * ArgbColor.forSlot12(). An unused slot costs only a null field.
     */
    public static StrokePen getSlot12()
    {
        if (SlotHolder.slot12 == null)
        {
            SlotHolder.slot12 = new StrokePen(ArgbColor.forSlot12().copy());
            SlotHolder.slot12.modifiable = false;
        }
        return SlotHolder.slot12;
    }
    private static StrokePen slot12 = null;

    /**
     * A call that returns normally gives a non-null pen. Either the branch assigns a new
     * StrokePen, which cannot be null, or it is skipped because slot13 is already non-null.
     */
    public static StrokePen getSlot13()
    {
        if (SlotHolder.slot13 == null)
        {
            SlotHolder.slot13 = new StrokePen(ArgbColor.forSlot13().copy());
            SlotHolder.slot13.modifiable = false;
        }
        return SlotHolder.slot13;
    }
    private static StrokePen slot13 = null;

    /**
     * The copy made from ArgbColor.forSlot14() is created only inside the branch, so repeated
     * calls create no further copies or pens.
     */
    public static StrokePen getSlot14()
    {
        if (SlotHolder.slot14 == null)
        {
            // The three calls run in order: forSlot14(), then copy() on its result, then the
            // StrokePen constructor. slot14 is assigned only after all three succeed.
            SlotHolder.slot14 = new StrokePen(ArgbColor.forSlot14().copy());
            SlotHolder.slot14.modifiable = false;
        }
        return SlotHolder.slot14;
    }
    private static StrokePen slot14 = null;

    public static StrokePen getSlot15()
    {
        // Any non-null value counts as built. The check looks at neither the pen's flag nor its
        // color.
        if (SlotHolder.slot15 == null)
        {
            SlotHolder.slot15 = new StrokePen(ArgbColor.forSlot15().copy());
            SlotHolder.slot15.modifiable = false;
        }
        return SlotHolder.slot15;
    }
    private static StrokePen slot15 = null;

    /**
     * Replacing the stored pen with a fresh one would give later callers a different object from
     * the one earlier callers hold. The null check keeps slot16 to a single pen after its first
     * build.
     */
    public static StrokePen getSlot16()
    {
        if (SlotHolder.slot16 == null)
        {
            SlotHolder.slot16 = new StrokePen(ArgbColor.forSlot16().copy());
            SlotHolder.slot16.modifiable = false;
        }
        return SlotHolder.slot16;
    }
    private static StrokePen slot16 = null;

    /**
     * The slot17 pen comes back with modifiable already false, on the very first call too. A
     * caller that needs a pen it can change has to obtain one some other way.
     */
    public static StrokePen getSlot17()
    {
        if (SlotHolder.slot17 == null)
        {
            SlotHolder.slot17 = new StrokePen(ArgbColor.forSlot17().copy());
            SlotHolder.slot17.modifiable = false;
        }
        return SlotHolder.slot17;
    }
    private static StrokePen slot17 = null;

    /**
     * Trace: getSlot18(), getSlot18(), getSlot19() builds two pens in total. One is stored in
     * slot18 on the first call and one in slot19 on the third; the second call builds nothing.
     */
    public static StrokePen getSlot18()
    {
        if (SlotHolder.slot18 == null)
        {
            SlotHolder.slot18 = new StrokePen(ArgbColor.forSlot18().copy());
            SlotHolder.slot18.modifiable = false;
        }
        return SlotHolder.slot18;
    }
    private static StrokePen slot18 = null;

    public static StrokePen getSlot19()
    {
        if (SlotHolder.slot19 == null)
        {
            SlotHolder.slot19 = new StrokePen(ArgbColor.forSlot19().copy());
            SlotHolder.slot19.modifiable = false;
        }
        return SlotHolder.slot19;
    }
    private static StrokePen slot19 = null;

    /**
     * Adding a slot needs a new private static field starting null, a getter of this shape and a
     * matching ArgbColor factory. Leaving out the flag step would hand out a shared pen that is
     * still modifiable.
     */
    public static StrokePen getSlot20()
    {
        if (SlotHolder.slot20 == null)
        {
            SlotHolder.slot20 = new StrokePen(ArgbColor.forSlot20().copy());
            SlotHolder.slot20.modifiable = false;
        }
        return SlotHolder.slot20;
    }
    private static StrokePen slot20 = null;

    /**
     * Uses ArgbColor.forSlot21(). Pointing this at a different factory changes the color of the
     * pen that every caller of getSlot21 shares, from its first build on.
     */
    public static StrokePen getSlot21()
    {
        if (SlotHolder.slot21 == null)
        {
            SlotHolder.slot21 = new StrokePen(ArgbColor.forSlot21().copy());
            SlotHolder.slot21.modifiable = false;
        }
        return SlotHolder.slot21;
    }
    private static StrokePen slot21 = null;

    public static StrokePen getSlot22()
    {
        if (SlotHolder.slot22 == null)
        {
            SlotHolder.slot22 = new StrokePen(ArgbColor.forSlot22().copy());
            SlotHolder.slot22.modifiable = false;
        }
        return SlotHolder.slot22;
    }
    private static StrokePen slot22 = null;

    public static StrokePen getSlot23()
    {
        if (SlotHolder.slot23 == null)
        {
            SlotHolder.slot23 = new StrokePen(ArgbColor.forSlot23().copy());
            SlotHolder.slot23.modifiable = false;
        }
        return SlotHolder.slot23;
    }
    private static StrokePen slot23 = null;

    /**
     * Slot numbers exist only in method names; there is no index lookup. A caller picks a slot by
     * choosing which getter to call in its source.
     */
    public static StrokePen getSlot24()
    {
        if (SlotHolder.slot24 == null)
        {
            SlotHolder.slot24 = new StrokePen(ArgbColor.forSlot24().copy());
            SlotHolder.slot24.modifiable = false;
        }
        return SlotHolder.slot24;
    }
    private static StrokePen slot24 = null;

    /**
     * Both statements in the branch target slot25. An edit that leaves one of them naming another
     * slot would build or mark the wrong pen, so check both names when changing a getter.
     */
    public static StrokePen getSlot25()
    {
        if (SlotHolder.slot25 == null)
        {
            SlotHolder.slot25 = new StrokePen(ArgbColor.forSlot25().copy());
            SlotHolder.slot25.modifiable = false;
        }
        return SlotHolder.slot25;
    }
    private static StrokePen slot25 = null;

    /**
     * Pairs slot26 with ArgbColor.forSlot26(). Field, getter name and factory carry the same
     * number here; getSlot138 is the one getter where they differ.
     */
    public static StrokePen getSlot26()
    {
        if (SlotHolder.slot26 == null)
        {
            SlotHolder.slot26 = new StrokePen(ArgbColor.forSlot26().copy());
            SlotHolder.slot26.modifiable = false;
        }
        return SlotHolder.slot26;
    }
    private static StrokePen slot26 = null;

    /**
     * A first call pays for the factory, the copy and one StrokePen allocation. Later calls
     * allocate nothing.
     */
    public static StrokePen getSlot27()
    {
        if (SlotHolder.slot27 == null)
        {
            SlotHolder.slot27 = new StrokePen(ArgbColor.forSlot27().copy());
            SlotHolder.slot27.modifiable = false;
        }
        return SlotHolder.slot27;
    }
    private static StrokePen slot27 = null;

    /**
     * The color is fixed at the first build. If ArgbColor.forSlot28() would give something
     * different on a later call, slot28 does not pick it up, because the factory is not called
     * again.
     */
    public static StrokePen getSlot28()
    {
        if (SlotHolder.slot28 == null)
        {
            SlotHolder.slot28 = new StrokePen(ArgbColor.forSlot28().copy());
            SlotHolder.slot28.modifiable = false;
        }
        return SlotHolder.slot28;
    }
    private static StrokePen slot28 = null;

    /**
     * Nothing here checks the color or the pen. Whatever the factory, copy() and the constructor
     * produce is stored as it is.
     */
    public static StrokePen getSlot29()
    {
        if (SlotHolder.slot29 == null)
        {
            SlotHolder.slot29 = new StrokePen(ArgbColor.forSlot29().copy());
            SlotHolder.slot29.modifiable = false;
        }
        return SlotHolder.slot29;
    }
    private static StrokePen slot29 = null;

    /**
     * Trace: the first getSlot30() stores pen A built from forSlot30().copy(). Ten later calls
     * return A ten times and call neither forSlot30 nor copy().
     */
    public static StrokePen getSlot30()
    {
        if (SlotHolder.slot30 == null)
        {
            SlotHolder.slot30 = new StrokePen(ArgbColor.forSlot30().copy());
            SlotHolder.slot30.modifiable = false;
        }
        return SlotHolder.slot30;
    }
    private static StrokePen slot30 = null;

    public static StrokePen getSlot31()
    {
        if (SlotHolder.slot31 == null)
        {
            SlotHolder.slot31 = new StrokePen(ArgbColor.forSlot31().copy());
            SlotHolder.slot31.modifiable = false;
        }
        return SlotHolder.slot31;
    }
    private static StrokePen slot31 = null;

    public static StrokePen getSlot32()
    {
        if (SlotHolder.slot32 == null)
        {
            SlotHolder.slot32 = new StrokePen(ArgbColor.forSlot32().copy());
            SlotHolder.slot32.modifiable = false;
        }
        // The returned pen may have been built by a much earlier call; nothing here records when,
        // or by which caller.
        return SlotHolder.slot32;
    }
    private static StrokePen slot32 = null;

    public static StrokePen getSlot33()
    {
        if (SlotHolder.slot33 == null)
        {
            SlotHolder.slot33 = new StrokePen(ArgbColor.forSlot33().copy());
            SlotHolder.slot33.modifiable = false;
        }
        return SlotHolder.slot33;
    }
    private static StrokePen slot33 = null;

    /**
     * Takes no arguments, like every getter here. The only input that shapes the slot34 pen is
     * what ArgbColor.forSlot34() returns on the building call.
     */
    public static StrokePen getSlot34()
    {
        if (SlotHolder.slot34 == null)
        {
            SlotHolder.slot34 = new StrokePen(ArgbColor.forSlot34().copy());
            SlotHolder.slot34.modifiable = false;
        }
        return SlotHolder.slot34;
    }
    private static StrokePen slot34 = null;

    public static StrokePen getSlot35()
    {
        if (SlotHolder.slot35 == null)
        {
            SlotHolder.slot35 = new StrokePen(ArgbColor.forSlot35().copy());
            SlotHolder.slot35.modifiable = false;
        }
        return SlotHolder.slot35;
    }
    private static StrokePen slot35 = null;

    public static StrokePen getSlot36()
    {
        if (SlotHolder.slot36 == null)
        {
            SlotHolder.slot36 = new StrokePen(ArgbColor.forSlot36().copy());
            SlotHolder.slot36.modifiable = false;
        }
        return SlotHolder.slot36;
    }
    private static StrokePen slot36 = null;

    public static StrokePen getSlot37()
    {
        if (SlotHolder.slot37 == null)
        {
            SlotHolder.slot37 = new StrokePen(ArgbColor.forSlot37().copy());
            SlotHolder.slot37.modifiable = false;
        }
        return SlotHolder.slot37;
    }
    private static StrokePen slot37 = null;

    /**
     * This pen and the one from getSlot37 are separate objects even if their factories give equal
     * colors. Code that compares pens by identity sees them as different.
     */
    public static StrokePen getSlot38()
    {
        if (SlotHolder.slot38 == null)
        {
            SlotHolder.slot38 = new StrokePen(ArgbColor.forSlot38().copy());
            SlotHolder.slot38.modifiable = false;
        }
        return SlotHolder.slot38;
    }
    private static StrokePen slot38 = null;

    public static StrokePen getSlot39()
    {
        if (SlotHolder.slot39 == null)
        {
            SlotHolder.slot39 = new StrokePen(ArgbColor.forSlot39().copy());
            SlotHolder.slot39.modifiable = false;
        }
        return SlotHolder.slot39;
    }
    private static StrokePen slot39 = null;

    public static StrokePen getSlot40()
    {
        if (SlotHolder.slot40 == null)
        {
            // Each build makes a fresh StrokePen with new, so the slot40 pen is not the same
            // object as any other slot's pen.
            SlotHolder.slot40 = new StrokePen(ArgbColor.forSlot40().copy());
            SlotHolder.slot40.modifiable = false;
        }
        return SlotHolder.slot40;
    }
    private static StrokePen slot40 = null;

    public static StrokePen getSlot41()
    {
        if (SlotHolder.slot41 == null)
        {
            SlotHolder.slot41 = new StrokePen(ArgbColor.forSlot41().copy());
            SlotHolder.slot41.modifiable = false;
        }
        return SlotHolder.slot41;
    }
    private static StrokePen slot41 = null;

    /**
     * When this call builds slot42, the assignment and the flag write both happen before the
     * return. The reference this call returns was therefore marked before it left the method.
     */
    public static StrokePen getSlot42()
    {
        if (SlotHolder.slot42 == null)
        {
            SlotHolder.slot42 = new StrokePen(ArgbColor.forSlot42().copy());
            SlotHolder.slot42.modifiable = false;
        }
        return SlotHolder.slot42;
    }
    private static StrokePen slot42 = null;

    public static StrokePen getSlot43()
    {
        if (SlotHolder.slot43 == null)
        {
            SlotHolder.slot43 = new StrokePen(ArgbColor.forSlot43().copy());
            SlotHolder.slot43.modifiable = false;
        }
        return SlotHolder.slot43;
    }
    private static StrokePen slot43 = null;

    public static StrokePen getSlot44()
    {
        if (SlotHolder.slot44 == null)
        {
            SlotHolder.slot44 = new StrokePen(ArgbColor.forSlot44().copy());
            SlotHolder.slot44.modifiable = false;
        }
        return SlotHolder.slot44;
    }
    private static StrokePen slot44 = null;

    public static StrokePen getSlot45()
    {
        if (SlotHolder.slot45 == null)
        {
            SlotHolder.slot45 = new StrokePen(ArgbColor.forSlot45().copy());
            SlotHolder.slot45.modifiable = false;
        }
        return SlotHolder.slot45;
    }
    private static StrokePen slot45 = null;

    /**
     * Callers cannot pass a color or any other setting here. A pen with different settings has to
     * be made without this class, which only hands out its numbered slots.
     */
    public static StrokePen getSlot46()
    {
        if (SlotHolder.slot46 == null)
        {
            SlotHolder.slot46 = new StrokePen(ArgbColor.forSlot46().copy());
            SlotHolder.slot46.modifiable = false;
        }
        return SlotHolder.slot46;
    }
    private static StrokePen slot46 = null;

    public static StrokePen getSlot47()
    {
        if (SlotHolder.slot47 == null)
        {
            SlotHolder.slot47 = new StrokePen(ArgbColor.forSlot47().copy());
            SlotHolder.slot47.modifiable = false;
        }
        return SlotHolder.slot47;
    }
    private static StrokePen slot47 = null;

    public static StrokePen getSlot48()
    {
        if (SlotHolder.slot48 == null)
        {
            SlotHolder.slot48 = new StrokePen(ArgbColor.forSlot48().copy());
            SlotHolder.slot48.modifiable = false;
        }
        return SlotHolder.slot48;
    }
    private static StrokePen slot48 = null;

    public static StrokePen getSlot49()
    {
        if (SlotHolder.slot49 == null)
        {
            SlotHolder.slot49 = new StrokePen(ArgbColor.forSlot49().copy());
            SlotHolder.slot49.modifiable = false;
        }
        return SlotHolder.slot49;
    }
    private static StrokePen slot49 = null;

    public static StrokePen getSlot50()
    {
        if (SlotHolder.slot50 == null)
        {
            SlotHolder.slot50 = new StrokePen(ArgbColor.forSlot50().copy());
            SlotHolder.slot50.modifiable = false;
        }
        return SlotHolder.slot50;
    }
    private static StrokePen slot50 = null;

    public static StrokePen getSlot51()
    {
        if (SlotHolder.slot51 == null)
        {
            SlotHolder.slot51 = new StrokePen(ArgbColor.forSlot51().copy());
            SlotHolder.slot51.modifiable = false;
        }
        return SlotHolder.slot51;
    }
    private static StrokePen slot51 = null;

    public static StrokePen getSlot52()
    {
        if (SlotHolder.slot52 == null)
        {
            SlotHolder.slot52 = new StrokePen(ArgbColor.forSlot52().copy());
            SlotHolder.slot52.modifiable = false;
        }
        return SlotHolder.slot52;
    }
    private static StrokePen slot52 = null;

    public static StrokePen getSlot53()
    {
        if (SlotHolder.slot53 == null)
        {
            SlotHolder.slot53 = new StrokePen(ArgbColor.forSlot53().copy());
            SlotHolder.slot53.modifiable = false;
        }
        return SlotHolder.slot53;
    }
    private static StrokePen slot53 = null;

    /**
     * Nothing for slot54 runs when SlotHolder is loaded. forSlot54() first runs when some code
     * calls this getter.
     */
    public static StrokePen getSlot54()
    {
        if (SlotHolder.slot54 == null)
        {
            SlotHolder.slot54 = new StrokePen(ArgbColor.forSlot54().copy());
            SlotHolder.slot54.modifiable = false;
        }
        return SlotHolder.slot54;
    }
    private static StrokePen slot54 = null;

    public static StrokePen getSlot55()
    {
        if (SlotHolder.slot55 == null)
        {
            SlotHolder.slot55 = new StrokePen(ArgbColor.forSlot55().copy());
            SlotHolder.slot55.modifiable = false;
        }
        return SlotHolder.slot55;
    }
    private static StrokePen slot55 = null;

    public static StrokePen getSlot56()
    {
        if (SlotHolder.slot56 == null)
        {
            SlotHolder.slot56 = new StrokePen(ArgbColor.forSlot56().copy());
            SlotHolder.slot56.modifiable = false;
        }
        return SlotHolder.slot56;
    }
    private static StrokePen slot56 = null;

    public static StrokePen getSlot57()
    {
        if (SlotHolder.slot57 == null)
        {
            SlotHolder.slot57 = new StrokePen(ArgbColor.forSlot57().copy());
            SlotHolder.slot57.modifiable = false;
        }
        return SlotHolder.slot57;
    }
    private static StrokePen slot57 = null;

    /**
     * Example: calling getSlot58() and then getSlot57() builds slot58 first. Slot numbers say
     * nothing about build order, which follows the order of first calls.
     */
    public static StrokePen getSlot58()
    {
        if (SlotHolder.slot58 == null)
        {
            SlotHolder.slot58 = new StrokePen(ArgbColor.forSlot58().copy());
            SlotHolder.slot58.modifiable = false;
        }
        return SlotHolder.slot58;
    }
    private static StrokePen slot58 = null;

    public static StrokePen getSlot59()
    {
        if (SlotHolder.slot59 == null)
        {
            SlotHolder.slot59 = new StrokePen(ArgbColor.forSlot59().copy());
            SlotHolder.slot59.modifiable = false;
        }
        return SlotHolder.slot59;
    }
    private static StrokePen slot59 = null;

    public static StrokePen getSlot60()
    {
        if (SlotHolder.slot60 == null)
        {
            SlotHolder.slot60 = new StrokePen(ArgbColor.forSlot60().copy());
            SlotHolder.slot60.modifiable = false;
        }
        return SlotHolder.slot60;
    }
    private static StrokePen slot60 = null;

    public static StrokePen getSlot61()
    {
        if (SlotHolder.slot61 == null)
        {
            SlotHolder.slot61 = new StrokePen(ArgbColor.forSlot61().copy());
            SlotHolder.slot61.modifiable = false;
        }
        return SlotHolder.slot61;
    }
    private static StrokePen slot61 = null;

    /**
     * A non-null slot62 holds a pen whose flag this method set to false, since the flag write
     * follows the assignment in the same branch.
     */
    public static StrokePen getSlot62()
    {
        if (SlotHolder.slot62 == null)
        {
            SlotHolder.slot62 = new StrokePen(ArgbColor.forSlot62().copy());
            SlotHolder.slot62.modifiable = false;
        }
        return SlotHolder.slot62;
    }
    private static StrokePen slot62 = null;

    public static StrokePen getSlot63()
    {
        if (SlotHolder.slot63 == null)
        {
            SlotHolder.slot63 = new StrokePen(ArgbColor.forSlot63().copy());
            SlotHolder.slot63.modifiable = false;
        }
        return SlotHolder.slot63;
    }
    private static StrokePen slot63 = null;

    public static StrokePen getSlot64()
    {
        if (SlotHolder.slot64 == null)
        {
            SlotHolder.slot64 = new StrokePen(ArgbColor.forSlot64().copy());
            SlotHolder.slot64.modifiable = false;
        }
        return SlotHolder.slot64;
    }
    private static StrokePen slot64 = null;

    public static StrokePen getSlot65()
    {
        if (SlotHolder.slot65 == null)
        {
            SlotHolder.slot65 = new StrokePen(ArgbColor.forSlot65().copy());
            SlotHolder.slot65.modifiable = false;
        }
        return SlotHolder.slot65;
    }
    private static StrokePen slot65 = null;

    public static StrokePen getSlot66()
    {
        if (SlotHolder.slot66 == null)
        {
            SlotHolder.slot66 = new StrokePen(ArgbColor.forSlot66().copy());
            SlotHolder.slot66.modifiable = false;
        }
        return SlotHolder.slot66;
    }
    private static StrokePen slot66 = null;

    public static StrokePen getSlot67()
    {
        if (SlotHolder.slot67 == null)
        {
            SlotHolder.slot67 = new StrokePen(ArgbColor.forSlot67().copy());
            SlotHolder.slot67.modifiable = false;
        }
        return SlotHolder.slot67;
    }
    private static StrokePen slot67 = null;

    public static StrokePen getSlot68()
    {
        if (SlotHolder.slot68 == null)
        {
            SlotHolder.slot68 = new StrokePen(ArgbColor.forSlot68().copy());
            SlotHolder.slot68.modifiable = false;
        }
        return SlotHolder.slot68;
    }
    private static StrokePen slot68 = null;

    public static StrokePen getSlot69()
    {
        if (SlotHolder.slot69 == null)
        {
            SlotHolder.slot69 = new StrokePen(ArgbColor.forSlot69().copy());
            SlotHolder.slot69.modifiable = false;
        }
        return SlotHolder.slot69;
    }
    private static StrokePen slot69 = null;

    /**
     * Trace for getSlot70(), getSlot71(), getSlot70(): forSlot70 and forSlot71 each run once, two
     * StrokePen objects exist, and the first and third calls return the same one.
     */
    public static StrokePen getSlot70()
    {
        if (SlotHolder.slot70 == null)
        {
            SlotHolder.slot70 = new StrokePen(ArgbColor.forSlot70().copy());
            SlotHolder.slot70.modifiable = false;
        }
        return SlotHolder.slot70;
    }
    private static StrokePen slot70 = null;

    public static StrokePen getSlot71()
    {
        if (SlotHolder.slot71 == null)
        {
            SlotHolder.slot71 = new StrokePen(ArgbColor.forSlot71().copy());
            SlotHolder.slot71.modifiable = false;
        }
        return SlotHolder.slot71;
    }
    private static StrokePen slot71 = null;

    public static StrokePen getSlot72()
    {
        if (SlotHolder.slot72 == null)
        {
            SlotHolder.slot72 = new StrokePen(ArgbColor.forSlot72().copy());
            SlotHolder.slot72.modifiable = false;
        }
        return SlotHolder.slot72;
    }
    private static StrokePen slot72 = null;

    public static StrokePen getSlot73()
    {
        if (SlotHolder.slot73 == null)
        {
            SlotHolder.slot73 = new StrokePen(ArgbColor.forSlot73().copy());
            SlotHolder.slot73.modifiable = false;
        }
        return SlotHolder.slot73;
    }
    private static StrokePen slot73 = null;

    /**
     * A static field cannot hold per-document or per-thread values, so one slot74 pen serves the
     * whole program. Code that needs separate pens has to get them without this getter.
     */
    public static StrokePen getSlot74()
    {
        if (SlotHolder.slot74 == null)
        {
            SlotHolder.slot74 = new StrokePen(ArgbColor.forSlot74().copy());
            SlotHolder.slot74.modifiable = false;
        }
        return SlotHolder.slot74;
    }
    private static StrokePen slot74 = null;

    public static StrokePen getSlot75()
    {
        if (SlotHolder.slot75 == null)
        {
            SlotHolder.slot75 = new StrokePen(ArgbColor.forSlot75().copy());
            SlotHolder.slot75.modifiable = false;
        }
        return SlotHolder.slot75;
    }
    private static StrokePen slot75 = null;

    public static StrokePen getSlot76()
    {
        if (SlotHolder.slot76 == null)
        {
            SlotHolder.slot76 = new StrokePen(ArgbColor.forSlot76().copy());
            SlotHolder.slot76.modifiable = false;
        }
        return SlotHolder.slot76;
    }
    private static StrokePen slot76 = null;

    public static StrokePen getSlot77()
    {
        if (SlotHolder.slot77 == null)
        {
            SlotHolder.slot77 = new StrokePen(ArgbColor.forSlot77().copy());
            SlotHolder.slot77.modifiable = false;
        }
        return SlotHolder.slot77;
    }
    private static StrokePen slot77 = null;

    /**
     * This class does not store the copy() result in any SlotHolder field or hand it to any
     * caller. Its only use here is as the argument to the slot78 pen's constructor.
     */
    public static StrokePen getSlot78()
    {
        if (SlotHolder.slot78 == null)
        {
            SlotHolder.slot78 = new StrokePen(ArgbColor.forSlot78().copy());
            SlotHolder.slot78.modifiable = false;
        }
        return SlotHolder.slot78;
    }
    private static StrokePen slot78 = null;

    public static StrokePen getSlot79()
    {
        if (SlotHolder.slot79 == null)
        {
            SlotHolder.slot79 = new StrokePen(ArgbColor.forSlot79().copy());
            SlotHolder.slot79.modifiable = false;
        }
        return SlotHolder.slot79;
    }
    private static StrokePen slot79 = null;

    public static StrokePen getSlot80()
    {
        if (SlotHolder.slot80 == null)
        {
            SlotHolder.slot80 = new StrokePen(ArgbColor.forSlot80().copy());
            SlotHolder.slot80.modifiable = false;
        }
        return SlotHolder.slot80;
    }
    private static StrokePen slot80 = null;

    public static StrokePen getSlot81()
    {
        if (SlotHolder.slot81 == null)
        {
            SlotHolder.slot81 = new StrokePen(ArgbColor.forSlot81().copy());
            SlotHolder.slot81.modifiable = false;
        }
        return SlotHolder.slot81;
    }
    private static StrokePen slot81 = null;

    /**
     * Only the field slot82 tracks this slot's state. There is no counter, list or map, so the
     * class cannot tell how many slots have been built.
     */
    public static StrokePen getSlot82()
    {
        if (SlotHolder.slot82 == null)
        {
            SlotHolder.slot82 = new StrokePen(ArgbColor.forSlot82().copy());
            SlotHolder.slot82.modifiable = false;
        }
        return SlotHolder.slot82;
    }
    private static StrokePen slot82 = null;

    public static StrokePen getSlot83()
    {
        if (SlotHolder.slot83 == null)
        {
            SlotHolder.slot83 = new StrokePen(ArgbColor.forSlot83().copy());
            SlotHolder.slot83.modifiable = false;
        }
        return SlotHolder.slot83;
    }
    private static StrokePen slot83 = null;

    public static StrokePen getSlot84()
    {
        if (SlotHolder.slot84 == null)
        {
            SlotHolder.slot84 = new StrokePen(ArgbColor.forSlot84().copy());
            SlotHolder.slot84.modifiable = false;
        }
        return SlotHolder.slot84;
    }
    private static StrokePen slot84 = null;

    public static StrokePen getSlot85()
    {
        if (SlotHolder.slot85 == null)
        {
            SlotHolder.slot85 = new StrokePen(ArgbColor.forSlot85().copy());
            SlotHolder.slot85.modifiable = false;
        }
        return SlotHolder.slot85;
    }
    private static StrokePen slot85 = null;

    /**
     * When editing, keep slot86 in all four places inside this getter and the
     * ArgbColor.forSlot86() call together. A mismatched name compiles and silently reads or fills
     * another slot.
     */
    public static StrokePen getSlot86()
    {
        if (SlotHolder.slot86 == null)
        {
            SlotHolder.slot86 = new StrokePen(ArgbColor.forSlot86().copy());
            SlotHolder.slot86.modifiable = false;
        }
        return SlotHolder.slot86;
    }
    private static StrokePen slot86 = null;

    public static StrokePen getSlot87()
    {
        if (SlotHolder.slot87 == null)
        {
            SlotHolder.slot87 = new StrokePen(ArgbColor.forSlot87().copy());
            SlotHolder.slot87.modifiable = false;
        }
        return SlotHolder.slot87;
    }
    private static StrokePen slot87 = null;

    public static StrokePen getSlot88()
    {
        if (SlotHolder.slot88 == null)
        {
            SlotHolder.slot88 = new StrokePen(ArgbColor.forSlot88().copy());
            SlotHolder.slot88.modifiable = false;
        }
        return SlotHolder.slot88;
    }
    private static StrokePen slot88 = null;

    public static StrokePen getSlot89()
    {
        if (SlotHolder.slot89 == null)
        {
            SlotHolder.slot89 = new StrokePen(ArgbColor.forSlot89().copy());
            SlotHolder.slot89.modifiable = false;
        }
        return SlotHolder.slot89;
    }
    private static StrokePen slot89 = null;

    /**
     * Behaves the same whether or not other slots were built before. slot90 depends only on its
     * own field and ArgbColor.forSlot90().
     */
    public static StrokePen getSlot90()
    {
        if (SlotHolder.slot90 == null)
        {
            SlotHolder.slot90 = new StrokePen(ArgbColor.forSlot90().copy());
            SlotHolder.slot90.modifiable = false;
        }
        return SlotHolder.slot90;
    }
    private static StrokePen slot90 = null;

    public static StrokePen getSlot91()
    {
        if (SlotHolder.slot91 == null)
        {
            SlotHolder.slot91 = new StrokePen(ArgbColor.forSlot91().copy());
            SlotHolder.slot91.modifiable = false;
        }
        return SlotHolder.slot91;
    }
    private static StrokePen slot91 = null;

    public static StrokePen getSlot92()
    {
        if (SlotHolder.slot92 == null)
        {
            SlotHolder.slot92 = new StrokePen(ArgbColor.forSlot92().copy());
            SlotHolder.slot92.modifiable = false;
        }
        return SlotHolder.slot92;
    }
    private static StrokePen slot92 = null;

    public static StrokePen getSlot93()
    {
        if (SlotHolder.slot93 == null)
        {
            SlotHolder.slot93 = new StrokePen(ArgbColor.forSlot93().copy());
            SlotHolder.slot93.modifiable = false;
        }
        return SlotHolder.slot93;
    }
    private static StrokePen slot93 = null;

    /**
     * If forSlot94() returned null, the copy() call on it would throw NullPointerException before
     * any pen is made, and slot94 would stay null.
     */
    public static StrokePen getSlot94()
    {
        if (SlotHolder.slot94 == null)
        {
            SlotHolder.slot94 = new StrokePen(ArgbColor.forSlot94().copy());
            SlotHolder.slot94.modifiable = false;
        }
        return SlotHolder.slot94;
    }
    private static StrokePen slot94 = null;

    public static StrokePen getSlot95()
    {
        if (SlotHolder.slot95 == null)
        {
            SlotHolder.slot95 = new StrokePen(ArgbColor.forSlot95().copy());
            SlotHolder.slot95.modifiable = false;
        }
        return SlotHolder.slot95;
    }
    private static StrokePen slot95 = null;

    public static StrokePen getSlot96()
    {
        if (SlotHolder.slot96 == null)
        {
            SlotHolder.slot96 = new StrokePen(ArgbColor.forSlot96().copy());
            SlotHolder.slot96.modifiable = false;
        }
        return SlotHolder.slot96;
    }
    private static StrokePen slot96 = null;

    public static StrokePen getSlot97()
    {
        if (SlotHolder.slot97 == null)
        {
            SlotHolder.slot97 = new StrokePen(ArgbColor.forSlot97().copy());
            SlotHolder.slot97.modifiable = false;
        }
        return SlotHolder.slot97;
    }
    private static StrokePen slot97 = null;

    /**
     * After a first call that returns normally, this method does not reach new again. A successful
     * build of slot98 creates exactly one StrokePen.
     */
    public static StrokePen getSlot98()
    {
        if (SlotHolder.slot98 == null)
        {
            SlotHolder.slot98 = new StrokePen(ArgbColor.forSlot98().copy());
            SlotHolder.slot98.modifiable = false;
        }
        return SlotHolder.slot98;
    }
    private static StrokePen slot98 = null;

    public static StrokePen getSlot99()
    {
        if (SlotHolder.slot99 == null)
        {
            SlotHolder.slot99 = new StrokePen(ArgbColor.forSlot99().copy());
            SlotHolder.slot99.modifiable = false;
        }
        return SlotHolder.slot99;
    }
    private static StrokePen slot99 = null;

    /**
     * Example: calling getSlot100() 1,000 times creates one StrokePen and one color copy, calls
     * forSlot100() once and performs 1,000 null checks.
     */
    public static StrokePen getSlot100()
    {
        if (SlotHolder.slot100 == null)
        {
            SlotHolder.slot100 = new StrokePen(ArgbColor.forSlot100().copy());
            SlotHolder.slot100.modifiable = false;
        }
        return SlotHolder.slot100;
    }
    private static StrokePen slot100 = null;

    public static StrokePen getSlot101()
    {
        if (SlotHolder.slot101 == null)
        {
            SlotHolder.slot101 = new StrokePen(ArgbColor.forSlot101().copy());
            SlotHolder.slot101.modifiable = false;
        }
        return SlotHolder.slot101;
    }
    private static StrokePen slot101 = null;

    public static StrokePen getSlot102()
    {
        if (SlotHolder.slot102 == null)
        {
            SlotHolder.slot102 = new StrokePen(ArgbColor.forSlot102().copy());
            SlotHolder.slot102.modifiable = false;
        }
        return SlotHolder.slot102;
    }
    private static StrokePen slot102 = null;

    public static StrokePen getSlot103()
    {
        if (SlotHolder.slot103 == null)
        {
            SlotHolder.slot103 = new StrokePen(ArgbColor.forSlot103().copy());
            SlotHolder.slot103.modifiable = false;
        }
        return SlotHolder.slot103;
    }
    private static StrokePen slot103 = null;

    public static StrokePen getSlot104()
    {
        if (SlotHolder.slot104 == null)
        {
            SlotHolder.slot104 = new StrokePen(ArgbColor.forSlot104().copy());
            // The write goes through SlotHolder.slot104, which the line above has just filled.
            // Moving this line above the assignment would read null and throw.
            SlotHolder.slot104.modifiable = false;
        }
        return SlotHolder.slot104;
    }
    private static StrokePen slot104 = null;

    public static StrokePen getSlot105()
    {
        if (SlotHolder.slot105 == null)
        {
            SlotHolder.slot105 = new StrokePen(ArgbColor.forSlot105().copy());
            SlotHolder.slot105.modifiable = false;
        }
        return SlotHolder.slot105;
    }
    private static StrokePen slot105 = null;

    public static StrokePen getSlot106()
    {
        if (SlotHolder.slot106 == null)
        {
            SlotHolder.slot106 = new StrokePen(ArgbColor.forSlot106().copy());
            SlotHolder.slot106.modifiable = false;
        }
        return SlotHolder.slot106;
    }
    private static StrokePen slot106 = null;

    public static StrokePen getSlot107()
    {
        if (SlotHolder.slot107 == null)
        {
            SlotHolder.slot107 = new StrokePen(ArgbColor.forSlot107().copy());
            SlotHolder.slot107.modifiable = false;
        }
        return SlotHolder.slot107;
    }
    private static StrokePen slot107 = null;

    /**
     * The method adds no logging and no checks of its own. Its behaviour is the three-step build
     * on first use, followed by plain returns.
     */
    public static StrokePen getSlot108()
    {
        if (SlotHolder.slot108 == null)
        {
            SlotHolder.slot108 = new StrokePen(ArgbColor.forSlot108().copy());
            SlotHolder.slot108.modifiable = false;
        }
        return SlotHolder.slot108;
    }
    private static StrokePen slot108 = null;

    public static StrokePen getSlot109()
    {
        if (SlotHolder.slot109 == null)
        {
            SlotHolder.slot109 = new StrokePen(ArgbColor.forSlot109().copy());
            SlotHolder.slot109.modifiable = false;
        }
        return SlotHolder.slot109;
    }
    private static StrokePen slot109 = null;

    public static StrokePen getSlot110()
    {
        if (SlotHolder.slot110 == null)
        {
            SlotHolder.slot110 = new StrokePen(ArgbColor.forSlot110().copy());
            SlotHolder.slot110.modifiable = false;
        }
        return SlotHolder.slot110;
    }
    private static StrokePen slot110 = null;

    public static StrokePen getSlot111()
    {
        if (SlotHolder.slot111 == null)
        {
            SlotHolder.slot111 = new StrokePen(ArgbColor.forSlot111().copy());
            SlotHolder.slot111.modifiable = false;
        }
        return SlotHolder.slot111;
    }
    private static StrokePen slot111 = null;

    /**
     * Returns the same pen whether asked first or last among the slots. Its result depends only on
     * whether slot112 is already set.
     */
    public static StrokePen getSlot112()
    {
        if (SlotHolder.slot112 == null)
        {
            SlotHolder.slot112 = new StrokePen(ArgbColor.forSlot112().copy());
            SlotHolder.slot112.modifiable = false;
        }
        return SlotHolder.slot112;
    }
    private static StrokePen slot112 = null;

    public static StrokePen getSlot113()
    {
        if (SlotHolder.slot113 == null)
        {
            SlotHolder.slot113 = new StrokePen(ArgbColor.forSlot113().copy());
            SlotHolder.slot113.modifiable = false;
        }
        return SlotHolder.slot113;
    }
    private static StrokePen slot113 = null;

    public static StrokePen getSlot114()
    {
        if (SlotHolder.slot114 == null)
        {
            SlotHolder.slot114 = new StrokePen(ArgbColor.forSlot114().copy());
            SlotHolder.slot114.modifiable = false;
        }
        return SlotHolder.slot114;
    }
    private static StrokePen slot114 = null;

    public static StrokePen getSlot115()
    {
        if (SlotHolder.slot115 == null)
        {
            SlotHolder.slot115 = new StrokePen(ArgbColor.forSlot115().copy());
            SlotHolder.slot115.modifiable = false;
        }
        return SlotHolder.slot115;
    }
    private static StrokePen slot115 = null;

    /**
     * Removing this getter would leave slot116 unreachable, since the field is private and no
     * other method reads it.
     */
    public static StrokePen getSlot116()
    {
        if (SlotHolder.slot116 == null)
        {
            SlotHolder.slot116 = new StrokePen(ArgbColor.forSlot116().copy());
            SlotHolder.slot116.modifiable = false;
        }
        return SlotHolder.slot116;
    }
    private static StrokePen slot116 = null;

    public static StrokePen getSlot117()
    {
        if (SlotHolder.slot117 == null)
        {
            SlotHolder.slot117 = new StrokePen(ArgbColor.forSlot117().copy());
            // The flag is set by this class after construction. Pens built with new StrokePen
            // elsewhere keep whatever value their constructor gives them.
            SlotHolder.slot117.modifiable = false;
        }
        return SlotHolder.slot117;
    }
    private static StrokePen slot117 = null;

    public static StrokePen getSlot118()
    {
        if (SlotHolder.slot118 == null)
        {
            SlotHolder.slot118 = new StrokePen(ArgbColor.forSlot118().copy());
            SlotHolder.slot118.modifiable = false;
        }
        return SlotHolder.slot118;
    }
    private static StrokePen slot118 = null;

    public static StrokePen getSlot119()
    {
        if (SlotHolder.slot119 == null)
        {
            SlotHolder.slot119 = new StrokePen(ArgbColor.forSlot119().copy());
            SlotHolder.slot119.modifiable = false;
        }
        return SlotHolder.slot119;
    }
    private static StrokePen slot119 = null;

    /**
     * Returns the StrokePen, not the color. Callers reach the slot120 color only through what
     * StrokePen exposes.
     */
    public static StrokePen getSlot120()
    {
        if (SlotHolder.slot120 == null)
        {
            SlotHolder.slot120 = new StrokePen(ArgbColor.forSlot120().copy());
            SlotHolder.slot120.modifiable = false;
        }
        return SlotHolder.slot120;
    }
    private static StrokePen slot120 = null;

    public static StrokePen getSlot121()
    {
        if (SlotHolder.slot121 == null)
        {
            SlotHolder.slot121 = new StrokePen(ArgbColor.forSlot121().copy());
            SlotHolder.slot121.modifiable = false;
        }
        return SlotHolder.slot121;
    }
    private static StrokePen slot121 = null;

    public static StrokePen getSlot122()
    {
        if (SlotHolder.slot122 == null)
        {
            SlotHolder.slot122 = new StrokePen(ArgbColor.forSlot122().copy());
            SlotHolder.slot122.modifiable = false;
        }
        return SlotHolder.slot122;
    }
    private static StrokePen slot122 = null;

    public static StrokePen getSlot123()
    {
        if (SlotHolder.slot123 == null)
        {
            SlotHolder.slot123 = new StrokePen(ArgbColor.forSlot123().copy());
            SlotHolder.slot123.modifiable = false;
        }
        return SlotHolder.slot123;
    }
    private static StrokePen slot123 = null;

    /**
     * Example: calling getSlot124() and getSlot125() once each gives two pens, two color copies
     * and one call to each of forSlot124() and forSlot125().
     */
    public static StrokePen getSlot124()
    {
        if (SlotHolder.slot124 == null)
        {
            SlotHolder.slot124 = new StrokePen(ArgbColor.forSlot124().copy());
            SlotHolder.slot124.modifiable = false;
        }
        return SlotHolder.slot124;
    }
    private static StrokePen slot124 = null;

    public static StrokePen getSlot125()
    {
        if (SlotHolder.slot125 == null)
        {
            SlotHolder.slot125 = new StrokePen(ArgbColor.forSlot125().copy());
            SlotHolder.slot125.modifiable = false;
        }
        return SlotHolder.slot125;
    }
    private static StrokePen slot125 = null;

    public static StrokePen getSlot126()
    {
        if (SlotHolder.slot126 == null)
        {
            SlotHolder.slot126 = new StrokePen(ArgbColor.forSlot126().copy());
            SlotHolder.slot126.modifiable = false;
        }
        return SlotHolder.slot126;
    }
    private static StrokePen slot126 = null;

    public static StrokePen getSlot127()
    {
        if (SlotHolder.slot127 == null)
        {
            SlotHolder.slot127 = new StrokePen(ArgbColor.forSlot127().copy());
            SlotHolder.slot127.modifiable = false;
        }
        return SlotHolder.slot127;
    }
    private static StrokePen slot127 = null;

    /**
     * Follows the numbered pattern like its neighbours: from slot 1 up to 137, only the slot
     * number in the field and the factory name changes.
     */
    public static StrokePen getSlot128()
    {
        if (SlotHolder.slot128 == null)
        {
            SlotHolder.slot128 = new StrokePen(ArgbColor.forSlot128().copy());
            SlotHolder.slot128.modifiable = false;
        }
        return SlotHolder.slot128;
    }
    private static StrokePen slot128 = null;

    public static StrokePen getSlot129()
    {
        if (SlotHolder.slot129 == null)
        {
            SlotHolder.slot129 = new StrokePen(ArgbColor.forSlot129().copy());
            SlotHolder.slot129.modifiable = false;
        }
        return SlotHolder.slot129;
    }
    private static StrokePen slot129 = null;

    public static StrokePen getSlot130()
    {
        if (SlotHolder.slot130 == null)
        {
            SlotHolder.slot130 = new StrokePen(ArgbColor.forSlot130().copy());
            SlotHolder.slot130.modifiable = false;
        }
        return SlotHolder.slot130;
    }
    private static StrokePen slot130 = null;

    public static StrokePen getSlot131()
    {
        if (SlotHolder.slot131 == null)
        {
            SlotHolder.slot131 = new StrokePen(ArgbColor.forSlot131().copy());
            SlotHolder.slot131.modifiable = false;
        }
        return SlotHolder.slot131;
    }
    private static StrokePen slot131 = null;

    /**
     * The not-modifiable marking comes from this class, not from the factory or from copy(). A pen
     * made elsewhere from the same ArgbColor.forSlot132() result carries it only if its maker sets
     * it too.
     */
    public static StrokePen getSlot132()
    {
        if (SlotHolder.slot132 == null)
        {
            SlotHolder.slot132 = new StrokePen(ArgbColor.forSlot132().copy());
            SlotHolder.slot132.modifiable = false;
        }
        return SlotHolder.slot132;
    }
    private static StrokePen slot132 = null;

    public static StrokePen getSlot133()
    {
        if (SlotHolder.slot133 == null)
        {
            SlotHolder.slot133 = new StrokePen(ArgbColor.forSlot133().copy());
            SlotHolder.slot133.modifiable = false;
        }
        return SlotHolder.slot133;
    }
    private static StrokePen slot133 = null;

    public static StrokePen getSlot134()
    {
        if (SlotHolder.slot134 == null)
        {
            SlotHolder.slot134 = new StrokePen(ArgbColor.forSlot134().copy());
            SlotHolder.slot134.modifiable = false;
        }
        return SlotHolder.slot134;
    }
    private static StrokePen slot134 = null;

    public static StrokePen getSlot135()
    {
        if (SlotHolder.slot135 == null)
        {
            SlotHolder.slot135 = new StrokePen(ArgbColor.forSlot135().copy());
            SlotHolder.slot135.modifiable = false;
        }
        return SlotHolder.slot135;
    }
    private static StrokePen slot135 = null;

    public static StrokePen getSlot136()
    {
        if (SlotHolder.slot136 == null)
        {
            SlotHolder.slot136 = new StrokePen(ArgbColor.forSlot136().copy());
            SlotHolder.slot136.modifiable = false;
        }
        return SlotHolder.slot136;
    }
    private static StrokePen slot136 = null;

    public static StrokePen getSlot137()
    {
        if (SlotHolder.slot137 == null)
        {
            SlotHolder.slot137 = new StrokePen(ArgbColor.forSlot137().copy());
            SlotHolder.slot137.modifiable = false;
        }
        return SlotHolder.slot137;
    }
    private static StrokePen slot137 = null;

    /**
     * Same as getSlot1, using slot138 and ArgbColor.white.
     */
    public static StrokePen getSlot138()
    {
        // The color comes from a named factory rather than a numbered one, so a search for
        // forSlot138 finds no caller here. The field and getter still carry the slot number.
        if (SlotHolder.slot138 == null)
        {
            // white() is copied before wrapping, just as the numbered factories are, so this pen
            // is built from its own copy() result rather than the object white() returned.
            SlotHolder.slot138 = new StrokePen(ArgbColor.white().copy());
            SlotHolder.slot138.modifiable = false;
        }
        return SlotHolder.slot138;
    }
    private static StrokePen slot138 = null;

    /**
     * Numbering resumes with ArgbColor.forSlot139(). From here on, field, getter and factory
     * numbers match again.
     */
    public static StrokePen getSlot139()
    {
        if (SlotHolder.slot139 == null)
        {
            SlotHolder.slot139 = new StrokePen(ArgbColor.forSlot139().copy());
            SlotHolder.slot139.modifiable = false;
        }
        return SlotHolder.slot139;
    }
    private static StrokePen slot139 = null;

    /**
     * Trace: getSlot140() then getSlot139() builds slot140 and then slot139, each from its own
     * factory. Neither call touches the other's field.
     */
    public static StrokePen getSlot140()
    {
        if (SlotHolder.slot140 == null)
        {
            SlotHolder.slot140 = new StrokePen(ArgbColor.forSlot140().copy());
            SlotHolder.slot140.modifiable = false;
        }
        return SlotHolder.slot140;
    }
    private static StrokePen slot140 = null;

    /**
     * Last getter in the class. A new slot goes after this one with its own null-initialised
     * field, and its getter must store the pen before setting the flag through the field.
     */
    public static StrokePen getSlot141()
    {
        if (SlotHolder.slot141 == null)
        {
            SlotHolder.slot141 = new StrokePen(ArgbColor.forSlot141().copy());
            SlotHolder.slot141.modifiable = false;
        }
        return SlotHolder.slot141;
    }
    /**
     * Like the others, this field stays null until its getter builds it, and no code after it in
     * the class touches any slot.
     */
    private static StrokePen slot141 = null;
}
