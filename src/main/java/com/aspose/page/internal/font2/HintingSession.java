/*
 * Runs TrueType hinting bytecode over a GraphicsState. run reads one opcode byte at a time from
 * the code slice and dispatches it to a private handler. Each handler pops its operands from the
 * shared value stack, then either pushes results or moves points of the zones along the dual
 * projection vector. FDEF records a function body in the state's function cache, and CALL starts a
 * new session over that body with the same state, so everything in the state persists across calls
 * and across sessions built on it. Conditional branches scan forward over whole instructions,
 * skipping the inline data of push opcodes. A FontRuntimeException, such as a stack underflow or a
 * definition inside a definition, ends the program quietly, while an opcode with no case throws
 * UnsupportedOperationException out of run.
 */
package com.aspose.page.internal.font2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.MathUtil;

/**
 * A session owns only its code slice and program counter; CALL builds a new one per call, each
 * with its own pc over the same state.
 */
class HintingSession {
    /**
     * Package-visible and handed unchanged to every nested session that CALL creates.
     */
    GraphicsState state;
    /**
     * The bytes to execute; run covers getStart through getEnd inclusive.
     */
    private ByteSlice code;
    /**
     * Absolute index of the next byte to read. Handlers that read inline data (the pushes) or skip
     * instructions (IF, ELSE, FDEF) advance it themselves.
     */
    private int pc = 0;
    private Glyph glyph;
    /**
     * Reached for the font's head table (MPPEM) and CVT table (RCVT, WCVTP, WCVTF, MIRP, MIAP).
     */
    private TableRecord tables;
    
    /**
     * Truth values pushed by the comparison and parity handlers.
     */
    private static final int ON = 1;
    private static final int OFF = 0;

    static final class RoundMode extends EnumBase {
        private RoundMode() { }
    
        /**
         * In roundValue only ROUND_TO_GRID behaves differently, adding the compensation before
         * rounding; every other mode rounds the plain value.
         */
        public final static int ROUND_TO_HALF_GRID = 0;
        public final static int ROUND_TO_GRID = 1;
        @SuppressWarnings("unused") public final static int ROUND_TO_DOUBLE_GRID = 2;
        @SuppressWarnings("unused") public final static int ROUND_DOWN_TO_GRID = 3;
        @SuppressWarnings("unused") public final static int ROUND_UP_TO_GRID = 4;
        @SuppressWarnings("unused") public final static int ROUND_OFF = 5;
        @SuppressWarnings("unused") public final static int SUPER_ROUND = 6;
        @SuppressWarnings("unused") public final static int SUPER_ROUND_45_DEGREES = 7;
        
        static {
            // Registers each constant's name with EnumBase together with its integer value widened
            // to long.
            register(new EnumBase.EnumRegistration(RoundMode.class, Integer.class) {
                {
                    addConstant("RoundToHalfGrid", Long.valueOf(ROUND_TO_HALF_GRID));
                    addConstant("RoundToGrid", Long.valueOf(ROUND_TO_GRID));
                    addConstant("RoundToDoubleGrid", Long.valueOf(ROUND_TO_DOUBLE_GRID));
                    addConstant("RoundDownToGrid", Long.valueOf(ROUND_DOWN_TO_GRID));
                    addConstant("RoundUpToGrid", Long.valueOf(ROUND_UP_TO_GRID));
                    addConstant("RoundOff", Long.valueOf(ROUND_OFF));
                    addConstant("SuperRound", Long.valueOf(SUPER_ROUND));
                    addConstant("SuperRound45Degrees", Long.valueOf(SUPER_ROUND_45_DEGREES));
                }
            });
        }
    }

    static final class Opcode extends EnumBase {
        
        private Opcode() { }

        /**
         * The opcodes are signed bytes, so values from 0x80 up are negative (0xB0 is -80). run
         * compares them with a signed byte read from the code, and differences within a range
         * still come out right: PUSHB_3 minus PUSHB_0 is -77 - (-80) = 3.
         */
        public final static byte SVTCA0 = (byte)0x00;
        public final static byte SVTCA1 = (byte)0x01;
        public final static byte SPVTL_0 = (byte)0x06;
        public final static byte SPVTL_1 = (byte)0x07;
        public final static byte SPVFS = (byte)0x0A;
        public final static byte GPV = (byte)0x0C;
        public final static byte SFVTPV = (byte)0x0E;
        public final static byte SRP0 = (byte)0x10;
        public final static byte SRP1 = (byte)0x11;
        public final static byte SRP2 = (byte)0x12;
        public final static byte RTG = (byte)0x18;
        public final static byte ELSE = (byte)0x1B;
        public final static byte SCVTCI = (byte)0x1D;
        public final static byte IDEF = (byte)0x89;
        public final static byte DUP = (byte)0x20;
        public final static byte POP = (byte)0x21;
        public final static byte SWAP = (byte)0x23;
        public final static byte CINDEX = (byte)0x25;
        public final static byte CALL = (byte)0x2B;
        public final static byte MDAP0 = (byte)0x2E;
        public final static byte MDAP1 = (byte)0x2F;
        public final static byte FDEF = (byte)0x2C;
        public final static byte ENDF = (byte)0x2D;
        public final static byte IUP_0 = (byte)0x30;
        public final static byte IUP_1 = (byte)0x31;
        public final static byte IP = (byte)0x39;
        public final static byte MSIRP_0 = (byte)0x3A;
        public final static byte MSIRP_1 = (byte)0x3B;
        public final static byte ALIGNRP = (byte)0x3C;
        public final static byte MIAP0 = (byte)0x3E;
        public final static byte MIAP1 = (byte)0x3F;
        public final static byte NPUSHB = (byte)0x40;
        public final static byte NPUSHW = (byte)0x41;
        public final static byte WS = (byte)0x42;
        public final static byte RS = (byte)0x43;
        public final static byte WCVTP = (byte)0x44;
        public final static byte RCVT = (byte)0x45;
        public final static byte SCFS = (byte)0x48;
        public final static byte MD_0 = (byte)0x49;
        public final static byte MD_1 = (byte)0x4A;
        public final static byte MPPEM = (byte)0x4B;
        public final static byte LT = (byte)0x50;
        public final static byte LTEQ = (byte)0x51;
        public final static byte GT = (byte)0x52;
        public final static byte GTEQ = (byte)0x53;
        public final static byte EQ = (byte)0x54;
        public final static byte NEQ = (byte)0x55;
        public final static byte ODD = (byte)0x56;
        public final static byte EVEN = (byte)0x57;
        public final static byte IF = (byte)0x58;
        public final static byte EIF = (byte)0x59;
        public final static byte ADD = (byte)0x60;
        public final static byte SUB = (byte)0x61;
        public final static byte DIV = (byte)0x62;
        public final static byte MUL = (byte)0x63;
        public final static byte ABS = (byte)0x64;
        public final static byte NEG = (byte)0x65;
        public final static byte ROUND1 = (byte)0x68;
        public final static byte ROUND2 = (byte)0x69;
        public final static byte ROUND3 = (byte)0x6A;
        public final static byte ROUND4 = (byte)0x6B;
        public final static byte WCVTF = (byte)0x70;
        public final static byte SCANCTRL = (byte)0x85;
        public final static byte ROLL = (byte)0x8A;
        public final static byte SCANTYPE = (byte)0x8D;
        public final static byte PUSHB_0 = (byte)0xB0;
        public final static byte PUSHB_1 = (byte)0xB1;
        public final static byte PUSHB_2 = (byte)0xB2;
        public final static byte PUSHB_3 = (byte)0xB3;
        public final static byte PUSHB_4 = (byte)0xB4;
        public final static byte PUSHB_5 = (byte)0xB5;
        public final static byte PUSHB_6 = (byte)0xB6;
        public final static byte PUSHB_7 = (byte)0xB7;
        public final static byte PUSHW_0 = (byte)0xB8;
        public final static byte PUSHW_1 = (byte)0xB9;
        public final static byte PUSHW_2 = (byte)0xBA;
        public final static byte PUSHW_3 = (byte)0xBB;
        public final static byte PUSHW_4 = (byte)0xBC;
        public final static byte PUSHW_5 = (byte)0xBD;
        public final static byte PUSHW_6 = (byte)0xBE;
        public final static byte PUSHW_7 = (byte)0xBF;
        public final static byte MDRP_0 = (byte)0xC0;
        public final static byte MDRP_1 = (byte)0xC1;
        public final static byte MDRP_2 = (byte)0xC2;
        public final static byte MDRP_3 = (byte)0xC3;
        public final static byte MDRP_4 = (byte)0xC4;
        public final static byte MDRP_5 = (byte)0xC5;
        public final static byte MDRP_6 = (byte)0xC6;
        public final static byte MDRP_7 = (byte)0xC7;
        public final static byte MDRP_8 = (byte)0xC8;
        public final static byte MDRP_9 = (byte)0xC9;
        public final static byte MDRP_10 = (byte)0xCA;
        public final static byte MDRP_11 = (byte)0xCB;
        public final static byte MDRP_12 = (byte)0xCC;
        public final static byte MDRP_13 = (byte)0xCD;
        public final static byte MDRP_14 = (byte)0xCE;
        public final static byte MDRP_15 = (byte)0xCF;
        public final static byte MDRP_16 = (byte)0xD0;
        public final static byte MDRP_17 = (byte)0xD1;
        public final static byte MDRP_18 = (byte)0xD2;
        public final static byte MDRP_19 = (byte)0xD3;
        public final static byte MDRP_20 = (byte)0xD4;
        public final static byte MDRP_21 = (byte)0xD5;
        public final static byte MDRP_22 = (byte)0xD6;
        public final static byte MDRP_23 = (byte)0xD7;
        public final static byte MDRP_24 = (byte)0xD8;
        public final static byte MDRP_25 = (byte)0xD9;
        public final static byte MDRP_26 = (byte)0xDA;
        public final static byte MDRP_27 = (byte)0xDB;
        public final static byte MDRP_28 = (byte)0xDC;
        public final static byte MDRP_29 = (byte)0xDD;
        public final static byte MDRP_30 = (byte)0xDE;
        public final static byte MDRP_31 = (byte)0xDF;
        public final static byte MIRP_0 = (byte)0xE0;
        public final static byte MIRP_1 = (byte)0xE1;
        public final static byte MIRP_2 = (byte)0xE2;
        public final static byte MIRP_3 = (byte)0xE3;
        public final static byte MIRP_4 = (byte)0xE4;
        public final static byte MIRP_5 = (byte)0xE5;
        public final static byte MIRP_6 = (byte)0xE6;
        public final static byte MIRP_7 = (byte)0xE7;
        public final static byte MIRP_8 = (byte)0xE8;
        public final static byte MIRP_9 = (byte)0xE9;
        public final static byte MIRP_10 = (byte)0xEA;
        public final static byte MIRP_11 = (byte)0xEB;
        public final static byte MIRP_12 = (byte)0xEC;
        public final static byte MIRP_13 = (byte)0xED;
        public final static byte MIRP_14 = (byte)0xEE;
        public final static byte MIRP_15 = (byte)0xEF;
        public final static byte MIRP_16 = (byte)0xF0;
        public final static byte MIRP_17 = (byte)0xF1;
        public final static byte MIRP_18 = (byte)0xF2;
        public final static byte MIRP_19 = (byte)0xF3;
        public final static byte MIRP_20 = (byte)0xF4;
        public final static byte MIRP_21 = (byte)0xF5;
        public final static byte MIRP_22 = (byte)0xF6;
        public final static byte MIRP_23 = (byte)0xF7;
        public final static byte MIRP_24 = (byte)0xF8;
        public final static byte MIRP_25 = (byte)0xF9;
        public final static byte MIRP_26 = (byte)0xFA;
        public final static byte MIRP_27 = (byte)0xFB;
        public final static byte MIRP_28 = (byte)0xFC;
        public final static byte MIRP_29 = (byte)0xFD;
        public final static byte MIRP_30 = (byte)0xFE;
        public final static byte MIRP_31 = (byte)0xFF;

        static {
            // Same name registration as RoundMode; Long.valueOf sign-extends each byte, so the
            // opcodes from 0x80 up are registered as negative numbers.
            register(new EnumBase.EnumRegistration(Opcode.class, Byte.class) {
                {
                    addConstant("SVTCA0", Long.valueOf(SVTCA0));
                    addConstant("SVTCA1", Long.valueOf(SVTCA1));
                    addConstant("SPVTL_0", Long.valueOf(SPVTL_0));
                    addConstant("SPVTL_1", Long.valueOf(SPVTL_1));
                    addConstant("SPVFS", Long.valueOf(SPVFS));
                    addConstant("GPV", Long.valueOf(GPV));
                    addConstant("SFVTPV", Long.valueOf(SFVTPV));
                    addConstant("SRP0", Long.valueOf(SRP0));
                    addConstant("SRP1", Long.valueOf(SRP1));
                    addConstant("SRP2", Long.valueOf(SRP2));
                    addConstant("RTG", Long.valueOf(RTG));
                    addConstant("ELSE", Long.valueOf(ELSE));
                    addConstant("SCVTCI", Long.valueOf(SCVTCI));
                    addConstant("IDEF", Long.valueOf(IDEF));
                    addConstant("DUP", Long.valueOf(DUP));
                    addConstant("POP", Long.valueOf(POP));
                    addConstant("SWAP", Long.valueOf(SWAP));
                    addConstant("CINDEX", Long.valueOf(CINDEX));
                    addConstant("CALL", Long.valueOf(CALL));
                    addConstant("MDAP0", Long.valueOf(MDAP0));
                    addConstant("MDAP1", Long.valueOf(MDAP1));
                    addConstant("FDEF", Long.valueOf(FDEF));
                    addConstant("ENDF", Long.valueOf(ENDF));
                    addConstant("IUP_0", Long.valueOf(IUP_0));
                    addConstant("IUP_1", Long.valueOf(IUP_1));
                    addConstant("IP", Long.valueOf(IP));
                    addConstant("MSIRP_0", Long.valueOf(MSIRP_0));
                    addConstant("MSIRP_1", Long.valueOf(MSIRP_1));
                    addConstant("ALIGNRP", Long.valueOf(ALIGNRP));
                    addConstant("MIAP0", Long.valueOf(MIAP0));
                    addConstant("MIAP1", Long.valueOf(MIAP1));
                    addConstant("NPUSHB", Long.valueOf(NPUSHB));
                    addConstant("NPUSHW", Long.valueOf(NPUSHW));
                    addConstant("WS", Long.valueOf(WS));
                    addConstant("RS", Long.valueOf(RS));
                    addConstant("WCVTP", Long.valueOf(WCVTP));
                    addConstant("RCVT", Long.valueOf(RCVT));
                    addConstant("SCFS", Long.valueOf(SCFS));
                    addConstant("MD_0", Long.valueOf(MD_0));
                    addConstant("MD_1", Long.valueOf(MD_1));
                    addConstant("MPPEM", Long.valueOf(MPPEM));
                    addConstant("LT", Long.valueOf(LT));
                    addConstant("LTEQ", Long.valueOf(LTEQ));
                    addConstant("GT", Long.valueOf(GT));
                    addConstant("GTEQ", Long.valueOf(GTEQ));
                    addConstant("EQ", Long.valueOf(EQ));
                    addConstant("NEQ", Long.valueOf(NEQ));
                    addConstant("ODD", Long.valueOf(ODD));
                    addConstant("EVEN", Long.valueOf(EVEN));
                    addConstant("IF", Long.valueOf(IF));
                    addConstant("EIF", Long.valueOf(EIF));
                    addConstant("ADD", Long.valueOf(ADD));
                    addConstant("SUB", Long.valueOf(SUB));
                    addConstant("DIV", Long.valueOf(DIV));
                    addConstant("MUL", Long.valueOf(MUL));
                    addConstant("ABS", Long.valueOf(ABS));
                    addConstant("NEG", Long.valueOf(NEG));
                    addConstant("ROUND1", Long.valueOf(ROUND1));
                    addConstant("ROUND2", Long.valueOf(ROUND2));
                    addConstant("ROUND3", Long.valueOf(ROUND3));
                    addConstant("ROUND4", Long.valueOf(ROUND4));
                    addConstant("WCVTF", Long.valueOf(WCVTF));
                    addConstant("SCANCTRL", Long.valueOf(SCANCTRL));
                    addConstant("ROLL", Long.valueOf(ROLL));
                    addConstant("SCANTYPE", Long.valueOf(SCANTYPE));
                    addConstant("PUSHB_0", Long.valueOf(PUSHB_0));
                    addConstant("PUSHB_1", Long.valueOf(PUSHB_1));
                    addConstant("PUSHB_2", Long.valueOf(PUSHB_2));
                    addConstant("PUSHB_3", Long.valueOf(PUSHB_3));
                    addConstant("PUSHB_4", Long.valueOf(PUSHB_4));
                    addConstant("PUSHB_5", Long.valueOf(PUSHB_5));
                    addConstant("PUSHB_6", Long.valueOf(PUSHB_6));
                    addConstant("PUSHB_7", Long.valueOf(PUSHB_7));
                    addConstant("PUSHW_0", Long.valueOf(PUSHW_0));
                    addConstant("PUSHW_1", Long.valueOf(PUSHW_1));
                    addConstant("PUSHW_2", Long.valueOf(PUSHW_2));
                    addConstant("PUSHW_3", Long.valueOf(PUSHW_3));
                    addConstant("PUSHW_4", Long.valueOf(PUSHW_4));
                    addConstant("PUSHW_5", Long.valueOf(PUSHW_5));
                    addConstant("PUSHW_6", Long.valueOf(PUSHW_6));
                    addConstant("PUSHW_7", Long.valueOf(PUSHW_7));
                    addConstant("MDRP_0", Long.valueOf(MDRP_0));
                    addConstant("MDRP_1", Long.valueOf(MDRP_1));
                    addConstant("MDRP_2", Long.valueOf(MDRP_2));
                    addConstant("MDRP_3", Long.valueOf(MDRP_3));
                    addConstant("MDRP_4", Long.valueOf(MDRP_4));
                    addConstant("MDRP_5", Long.valueOf(MDRP_5));
                    addConstant("MDRP_6", Long.valueOf(MDRP_6));
                    addConstant("MDRP_7", Long.valueOf(MDRP_7));
                    addConstant("MDRP_8", Long.valueOf(MDRP_8));
                    addConstant("MDRP_9", Long.valueOf(MDRP_9));
                    addConstant("MDRP_10", Long.valueOf(MDRP_10));
                    addConstant("MDRP_11", Long.valueOf(MDRP_11));
                    addConstant("MDRP_12", Long.valueOf(MDRP_12));
                    addConstant("MDRP_13", Long.valueOf(MDRP_13));
                    addConstant("MDRP_14", Long.valueOf(MDRP_14));
                    addConstant("MDRP_15", Long.valueOf(MDRP_15));
                    addConstant("MDRP_16", Long.valueOf(MDRP_16));
                    addConstant("MDRP_17", Long.valueOf(MDRP_17));
                    addConstant("MDRP_18", Long.valueOf(MDRP_18));
                    addConstant("MDRP_19", Long.valueOf(MDRP_19));
                    addConstant("MDRP_20", Long.valueOf(MDRP_20));
                    addConstant("MDRP_21", Long.valueOf(MDRP_21));
                    addConstant("MDRP_22", Long.valueOf(MDRP_22));
                    addConstant("MDRP_23", Long.valueOf(MDRP_23));
                    addConstant("MDRP_24", Long.valueOf(MDRP_24));
                    addConstant("MDRP_25", Long.valueOf(MDRP_25));
                    addConstant("MDRP_26", Long.valueOf(MDRP_26));
                    addConstant("MDRP_27", Long.valueOf(MDRP_27));
                    addConstant("MDRP_28", Long.valueOf(MDRP_28));
                    addConstant("MDRP_29", Long.valueOf(MDRP_29));
                    addConstant("MDRP_30", Long.valueOf(MDRP_30));
                    addConstant("MDRP_31", Long.valueOf(MDRP_31));
                    addConstant("MIRP_0", Long.valueOf(MIRP_0));
                    addConstant("MIRP_1", Long.valueOf(MIRP_1));
                    addConstant("MIRP_2", Long.valueOf(MIRP_2));
                    addConstant("MIRP_3", Long.valueOf(MIRP_3));
                    addConstant("MIRP_4", Long.valueOf(MIRP_4));
                    addConstant("MIRP_5", Long.valueOf(MIRP_5));
                    addConstant("MIRP_6", Long.valueOf(MIRP_6));
                    addConstant("MIRP_7", Long.valueOf(MIRP_7));
                    addConstant("MIRP_8", Long.valueOf(MIRP_8));
                    addConstant("MIRP_9", Long.valueOf(MIRP_9));
                    addConstant("MIRP_10", Long.valueOf(MIRP_10));
                    addConstant("MIRP_11", Long.valueOf(MIRP_11));
                    addConstant("MIRP_12", Long.valueOf(MIRP_12));
                    addConstant("MIRP_13", Long.valueOf(MIRP_13));
                    addConstant("MIRP_14", Long.valueOf(MIRP_14));
                    addConstant("MIRP_15", Long.valueOf(MIRP_15));
                    addConstant("MIRP_16", Long.valueOf(MIRP_16));
                    addConstant("MIRP_17", Long.valueOf(MIRP_17));
                    addConstant("MIRP_18", Long.valueOf(MIRP_18));
                    addConstant("MIRP_19", Long.valueOf(MIRP_19));
                    addConstant("MIRP_20", Long.valueOf(MIRP_20));
                    addConstant("MIRP_21", Long.valueOf(MIRP_21));
                    addConstant("MIRP_22", Long.valueOf(MIRP_22));
                    addConstant("MIRP_23", Long.valueOf(MIRP_23));
                    addConstant("MIRP_24", Long.valueOf(MIRP_24));
                    addConstant("MIRP_25", Long.valueOf(MIRP_25));
                    addConstant("MIRP_26", Long.valueOf(MIRP_26));
                    addConstant("MIRP_27", Long.valueOf(MIRP_27));
                    addConstant("MIRP_28", Long.valueOf(MIRP_28));
                    addConstant("MIRP_29", Long.valueOf(MIRP_29));
                    addConstant("MIRP_30", Long.valueOf(MIRP_30));
                    addConstant("MIRP_31", Long.valueOf(MIRP_31));
                }
            });
        }
    }
    
    /**
     * The TrueType graphics state shared by the sessions that run the font program and the glyph
     * programs: stack, storage, function definitions, zones, vectors, reference points and rounding.
     */
    static final class GraphicsState {
        /**
         * Carries every operand and result. Function arguments and return values pass through it
         * because CALL shares it.
         */
        final ValueStack stack = new ValueStack();
        /**
         * WS and RS storage, keyed by location; an entry exists only once WS has written it.
         */
        final Map<Integer, Integer> storage = new HashMap<Integer, Integer>();
        /**
         * Function bodies recorded by FDEF as slices of the defining code, keyed by function
         * number and looked up by CALL.
         */
        final IntegerKeyedCache functions = new IntegerKeyedCache();
        /**
         * Until register runs, all three pointers name one zone with empty outlines. Any
         * instruction that addresses a point then throws ArrayIndexOutOfBoundsException, which run
         * does not catch.
         */
        Zone zone0 = new Zone(new GlyphOutline(), new GlyphOutline());
        Zone zone1 = zone0;
        Zone zone2 = zone0;
        /**
         * Reference point indices, all 0 at first; the move, IP and ALIGNRP handlers read and
         * update them.
         */
        int rp0, rp1, rp2;
        /**
         * The projection measures distances through project, and the dual projection moves points
         * through applyDelta. SVTCA sets both to one axis, SPVTL changes only the first, and
         * SFVTPV changes only the second.
         */
        ProjectionBase projectionVector = new XAxisProjection();
        ProjectionBase dualProjectionVector = new XAxisProjection();
        /**
         * Set by SVTCA, SPVTL and SPVFS and read by GPV and SFVTPV. The point moves themselves go
         * through dualProjectionVector, not through these.
         */
        final Vector2D freedomVector = new Vector2D();
        final Vector2D dualFreedomVector = new Vector2D();
        /**
         * Scratch vector: SVTCA sets it to the chosen axis, and SFVTPV overwrites it with the
         * freedom vector before wrapping it in a projection.
         */
        final Vector2D tempVector = new Vector2D();
        /** Engine compensation per distance type, indexed by the low bits of the rounding opcodes. */
        final double[] roundValues = new double[5];
        /**
         * Read by roundValue; it starts as ROUND_TO_GRID, and RTG sets it back to that mode.
         */
        int roundState = RoundMode.ROUND_TO_GRID;
        /**
         * IP and ALIGNRP repeat this many times, popping one point each time, then set it back to
         * 1, so a count affects only the next such instruction.
         */
        int loopCount = 1;
        /**
         * Bit 8 of MDRP and MIRP pushes a distance of smaller magnitude out to this value, keeping
         * the sign of the reference distance.
         */
        double minimumDistance = 1.0;
        /**
         * With the default cut-in of 0, isWithinCutIn never holds, because an absolute value is
         * never below 0. No distance is replaced by the single width until the cut-in is set above
         * 0.
         */
        double singleWidthValue;
        double singleWidthCutIn;
        /**
         * Set from the stack by SCVTCI and stored as popped, without scaling.
         */
        double controlValueCutIn = 17.0 / 16.0;
        /**
         * Lets MIRP flip the sign of the CVT distance to match the sign of the original distance.
         */
        boolean autoFlip = true;
        /**
         * SCANCTRL and SCANTYPE only record their operands in these two fields.
         */
        boolean scanControl;
        int scanType;

        /**
         * Makes the glyph's points the glyph zone of all three zone pointers. The current outline
         * shares the glyph's coordinate arrays, so the instructions move the glyph's own points;
         * the original outline keeps a copy of the unhinted points.
         */
        void register(Glyph glyph) {
            // The cast requires simple-glyph data; any other outline data throws
            // ClassCastException.
            GlyphOutlineData data = (GlyphOutlineData) glyph.getOutlineData();
            GlyphOutline current = new GlyphOutline();
            GlyphOutline original = new GlyphOutline();
            // Both outlines hold the same contour ends array.
            current.contourCount = original.contourCount = data.endPoints.length;
            current.contourEnds = original.contourEnds = data.endPoints;
            // Array assignment aliases rather than copies, so moves made by the instructions land
            // directly in the glyph's xs and ys.
            current.x = data.xs;
            current.y = data.ys;
            // The clones are what MDRP, MIRP, IP, MD and IUP read as original positions, so they
            // stay fixed while the current arrays change.
            original.x = data.xs.clone();
            original.y = data.ys.clone();
            // Fresh flag arrays, all false, one entry per point.
            current.touchedX = new boolean[data.xs.length];
            current.touchedY = new boolean[data.ys.length];
            original.touchedX = new boolean[data.xs.length];
            original.touchedY = new boolean[data.ys.length];
            // One zone object stands behind all three pointers, so an instruction addressing
            // zone0, zone1 or zone2 reaches these same points.
            zone0 = zone1 = zone2 = new Zone(current, original);
        }
    }

    /** The interpreter stack; values are kept as doubles, running dry stops the program. */
    static final class ValueStack {
        /**
         * Starts with room for 32 values.
         */
        private double[] items = new double[32];
        private int count;

        void push(double value) {
            // Doubles the capacity when full, so a push never fails: 32 grows to 64, then to 128.
            if (count == items.length) {
                items = Arrays.copyOf(items, count * 2);
            }
            items[count++] = value;
        }

        double pop() {
            // Underflow throws FontRuntimeException, which run catches, so a program that pops
            // more than it pushed simply stops.
            if (count == 0) {
                throw new FontRuntimeException("stack underflow");
            }
            return items[--count];
        }

        /** The element at the given depth, 0 being the top. */
        double peekAt(int depth) {
            if (depth < 0 || depth >= count) {
                throw new FontRuntimeException("stack index out of range");
            }
            // Depth counts down from the top: with 5 items, depth 0 reads index 4 and depth 4
            // reads index 0.
            return items[count - 1 - depth];
        }
    }

    /** A zone: the current (instructed) and the original outline of the same points. */
    static final class Zone {
        private final GlyphOutline current;
        private final GlyphOutline original;

        Zone(GlyphOutline current, GlyphOutline original) {
            this.current = current;
            this.original = original;
        }

        GlyphOutline getCurrent() {
            return current;
        }

        GlyphOutline getOriginal() {
            return original;
        }
    }

    public HintingSession(byte[] code, TableRecord tables) {
        // Wraps the whole array in a slice.
        this(new ByteSlice(code), tables);
    }
    
    public HintingSession(ByteSlice code, TableRecord tables) {
        // Each session built this way gets a fresh state, so its stack, storage, function cache
        // and zones start empty.
        this(code, tables, new GraphicsState());
    }
    
    public HintingSession(ByteSlice code, TableRecord tables, GraphicsState state) {
        this.code = code;
        this.tables = tables;
        // Passing one state to several sessions is what lets functions defined by one program be
        // called from another.
        this.state = state;
    }
    
    public HintingSession(Glyph g, TableRecord tables, GraphicsState state) {
        // The glyph's data must be a GlyphOutline, and its instructions become the code; any other
        // data type throws ClassCastException.
        this(new ByteSlice(((GlyphOutline)g.getData()).instructions), tables, state);
        this.glyph = g;
    }

    /**
     * @return the function definition cache, shared by the sessions of one state
     */
    IntegerKeyedCache getCache() {
        return state.functions;
    }

    public void run() {
        try {
            byte instruction;
            // Resetting pc to the slice start lets a CALL session begin at the first byte of the
            // function body.
            pc = code.getStart();
            while (pc <= code.getEnd()) {
                // Masking and casting back to byte leaves the byte unchanged; the switch then
                // compares signed values with the signed Opcode constants.
                instruction = (byte) (code.byteAt(pc++) & 0xFF);

                switch (instruction) {
                case Opcode.SCANCTRL: // Scan conversion control
                    scanControl();
                    break;
                    
                case Opcode.ROLL: // Roll top three elements
                    roll();
                    break;
                    
                case Opcode.SCANTYPE: // Scantype
                    scanType();
                    break;
                    
                case Opcode.PUSHB_0: // Push one byte
                case Opcode.PUSHB_1:
                case Opcode.PUSHB_2:
                case Opcode.PUSHB_3:
                case Opcode.PUSHB_4:
                case Opcode.PUSHB_5:
                case Opcode.PUSHB_6:
                case Opcode.PUSHB_7:
                    // The offset is the count minus one: PUSHB_2 gives 2, so three data bytes
                    // follow.
                    pushBytes(instruction - Opcode.PUSHB_0);
                    break;
                    
                case Opcode.PUSHW_0: // Push one word
                case Opcode.PUSHW_1:
                case Opcode.PUSHW_2:
                case Opcode.PUSHW_3:
                case Opcode.PUSHW_4:
                case Opcode.PUSHW_5:
                case Opcode.PUSHW_6:
                case Opcode.PUSHW_7:
                    // PUSHW_1 gives 1, so two 16-bit words (four bytes) follow.
                    pushWords(instruction - Opcode.PUSHW_0);
                    break;
                    
                case Opcode.MDRP_0: // Move direct relative point
                case Opcode.MDRP_1:
                case Opcode.MDRP_2:
                case Opcode.MDRP_3:
                case Opcode.MDRP_4:
                case Opcode.MDRP_5:
                case Opcode.MDRP_6:
                case Opcode.MDRP_7:
                case Opcode.MDRP_8:
                case Opcode.MDRP_9:
                case Opcode.MDRP_10:
                case Opcode.MDRP_11:
                case Opcode.MDRP_12:
                case Opcode.MDRP_13:
                case Opcode.MDRP_14:
                case Opcode.MDRP_15:
                case Opcode.MDRP_16:
                case Opcode.MDRP_17:
                case Opcode.MDRP_18:
                case Opcode.MDRP_19:
                case Opcode.MDRP_20:
                case Opcode.MDRP_21:
                case Opcode.MDRP_22:
                case Opcode.MDRP_23:
                case Opcode.MDRP_24:
                case Opcode.MDRP_25:
                case Opcode.MDRP_26:
                case Opcode.MDRP_27:
                case Opcode.MDRP_28:
                case Opcode.MDRP_29:
                case Opcode.MDRP_30:
                case Opcode.MDRP_31:
                    // The low five opcode bits become the flag: 0xCD gives 13 = 8 + 4 + 1, meaning
                    // minimum distance, rounding and compensation index 1, but not the rp0 bit
                    // (16).
                    moveDirectRelative(instruction - Opcode.MDRP_0);
                    break;
                    
                case Opcode.MIRP_0: //Move indirect relative point
                case Opcode.MIRP_1:
                case Opcode.MIRP_2:
                case Opcode.MIRP_3:
                case Opcode.MIRP_4:
                case Opcode.MIRP_5:
                case Opcode.MIRP_6:
                case Opcode.MIRP_7:
                case Opcode.MIRP_8:
                case Opcode.MIRP_9:
                case Opcode.MIRP_10:
                case Opcode.MIRP_11:
                case Opcode.MIRP_12:
                case Opcode.MIRP_13:
                case Opcode.MIRP_14:
                case Opcode.MIRP_15:
                case Opcode.MIRP_16:
                case Opcode.MIRP_17:
                case Opcode.MIRP_18:
                case Opcode.MIRP_19:
                case Opcode.MIRP_20:
                case Opcode.MIRP_21:
                case Opcode.MIRP_22:
                case Opcode.MIRP_23:
                case Opcode.MIRP_24:
                case Opcode.MIRP_25:
                case Opcode.MIRP_26:
                case Opcode.MIRP_27:
                case Opcode.MIRP_28:
                case Opcode.MIRP_29:
                case Opcode.MIRP_30:
                case Opcode.MIRP_31:
                    // Same five flag bits as MDRP: 0xF5 gives 21 = 16 + 4 + 1, so the point
                    // becomes rp0 and the distance is rounded with compensation index 1.
                    moveIndirectRelative(instruction - Opcode.MIRP_0);
                    break;
                    
                case Opcode.SVTCA0: // Set vectors to axes
                case Opcode.SVTCA1:
                    // 0x00 gives 0 (y axis) and 0x01 gives 1 (x axis).
                    setVectors(instruction - Opcode.SVTCA0);
                    break;
                    
                case Opcode.SPVTL_0: // Set projection vector to line
                case Opcode.SPVTL_1:
                    setVectorsFromLine(instruction - Opcode.SPVTL_0);
                    break;
                    
                case Opcode.SPVFS: // Set projection vector from stack
                    setProjectionVectorFromStack();
                    break;
                    
                case Opcode.GPV: // Get projection vector
                    getVectors();
                    break;
                    
                case Opcode.SFVTPV: // Set freedom vector to projection vector
                    setFreedomVectorToProjection();
                    break;
                    
                case Opcode.SRP0: // Set reference point 0
                    setRp0();
                    break;
                    
                case Opcode.SRP1: //Set reference point 1
                    setRp1();
                    break;
                    
                case Opcode.SRP2: //Set reference point 2
                    setRp2();
                    break;
                    
                case Opcode.RTG: //Round to grid
                    roundToGrid();
                    break;
                    
                case Opcode.ELSE: // Else
                    elseStatement();
                    break;
                    
                case Opcode.SCVTCI: // Set control value cut-in
                    setControlValueCutIn();
                    break;
                    
                case Opcode.DUP: // Duplicate top stack element
                    duplicate();
                    break;
                    
                case Opcode.POP: // Pop top stack element
                    pop();
                    break;
                    
                case Opcode.SWAP: // Swap the top two elements on the stack
                    swap();
                    break;
                    
                case Opcode.CINDEX: // Copy the indexed element to the top of the stack
                    copyIndex();
                    break;
                    
                case Opcode.CALL: // Call function
                    call();
                    break;
                    
                case Opcode.MDAP0: // Move direct absolute point (no rounding)
                case Opcode.MDAP1: // Move direct absolute point (rounded)
                    moveDirectAbsolute(instruction - Opcode.MDAP0);
                    break;
                    
                case Opcode.FDEF: // Function definition
                    functionDefinition();
                    break;
                    
                case Opcode.ENDF: //End function definition
                    endFunction();
                    // Returning ends this session, which for a CALL is the end of the function;
                    // the calling session then resumes after its CALL byte.
                    return;
                    
                case Opcode.IUP_0: // Interpolate untouched points in the y direction
                case Opcode.IUP_1: // Interpolate untouched points in the x direction
                    // 0x30 gives 0 and works on y; 0x31 gives 1 and works on x.
                    interpolateUntouched(instruction - Opcode.IUP_0);
                    break;
                    
                case Opcode.IP: // Interpolate point
                    interpolate();
                    break;
                    
                case Opcode.MSIRP_0: // Move stack indirect relative point
                case Opcode.MSIRP_1: // Move stack indirect relative point
                    moveStackIndirectRelative(instruction - Opcode.MSIRP_0);
                    break;
                    
                case Opcode.ALIGNRP: // Align relative point
                    alignRelativePoint();
                    break;
                    
                case Opcode.MIAP0: // Move indirect absolute point (no rounding)
                case Opcode.MIAP1: // Move indirect absolute point (rounded)
                    moveIndirectAbsolute(instruction - Opcode.MIAP0);
                    break;
                    
                case Opcode.NPUSHB: // Push n bytes
                    pushNBytes();
                    break;
                    
                case Opcode.NPUSHW: // Push n words
                    pushNWords();
                    break;
                    
                case Opcode.WS: //Write store
                    writeStorage();
                    break;
                    
                case Opcode.RS: // Read store
                    readStorage();
                    break;
                    
                case Opcode.WCVTP: // Write control value table in pixel units
                    writeCvtPixels();
                    break;
                    
                case Opcode.RCVT: // Read control value table
                    readCvt();
                    break;
                    
                case Opcode.SCFS: // Set coordinate from stack
                    setCoordinateFromStack();
                    break;
                    
                case Opcode.MD_0: // Measure distance (grid-fitted outline)
                case Opcode.MD_1: // Measure distance (original outline)
                    measureDistance(instruction - Opcode.MD_0);
                    break;
                    
                case Opcode.MPPEM: // Measure pixels per em
                    measurePpem();
                    break;
                    
                case Opcode.LT: // Less than
                    lessThan();
                    break;
                    
                case Opcode.LTEQ: // Less than or equal
                    lessThanOrEqual();
                    break;
                    
                case Opcode.GT: // Greater than
                    greaterThan();
                    break;
                    
                case Opcode.GTEQ: // Greater than or equal
                    greaterThanOrEqual();
                    break;
                    
                case Opcode.EQ: //Equal
                    equal();
                    break;
                    
                case Opcode.NEQ: //Not equal
                    notEqual();
                    break;
                    
                case Opcode.ODD: // Test whether value is odd
                    odd();
                    break;
                    
                case Opcode.EVEN: // Test whether value is even
                    even();
                    break;
                    
                case Opcode.IF: // If test
                    ifStatement();
                    break;
                    
                case Opcode.EIF: // End if test
                    endIf();
                    break;
                    
                case Opcode.ADD: // Add
                    add();
                    break;
                    
                case Opcode.SUB: // Subtract
                    subtract();
                    break;
                    
                case Opcode.DIV: // Divide
                    divide();
                    break;
                    
                case Opcode.MUL: // Multiply
                    multiply();
                    break;
                    
                case Opcode.ABS: // Absolute value
                    absolute();
                    break;
                    
                case Opcode.NEG: // Negate
                    negate();
                    break;
                    
                case Opcode.ROUND1: // Round user-defined
                case Opcode.ROUND2: // Round user-defined
                case Opcode.ROUND3: // Round user-defined
                case Opcode.ROUND4: // Round user-defined
                    // Adding one maps ROUND1 to ROUND4 onto compensation indices 1 to 4, leaving
                    // index 0 to MDAP and MIAP.
                    round(instruction - Opcode.ROUND1 + 1);
                    break;
                    
                case Opcode.WCVTF: // Write control value table in funits
                    writeCvtFix();
                    break;

                // An opcode with no case throws UnsupportedOperationException. It is not a
                // FontRuntimeException, so the catch below lets it out of run.
                default:
                    String message = StringFormatter.format(
                            "oper\u0430tion 0x{0:x} is not supported", new Object[]{Byte.valueOf(instruction)});
                    throw new UnsupportedOperationException(message);
                }
                ;
            }
        } catch (FontRuntimeException e) {
            // Execution stops silently
        }
    }

    // 0x2B
    private void call() {
        // Masking an int with 0xFFFFFFFF changes nothing, so here and in the other handlers the
        // operand is the popped double truncated toward zero; for example, 3.9 names function 3.
        int uf = (int)state.stack.pop() & 0xFFFFFFFF;
        ByteSlice i = getCache().get(uf);
        // If the lookup yields null, nothing runs, but the number has still been consumed.
        if (i != null) {
            // The nested session has its own pc but the same state, so the function's pushes and
            // point moves are visible here once it returns.
            HintingSession interpreter = new HintingSession(i, tables, state);
            interpreter.run();
        }
    }
    
    // 0x42
    private void writeStorage() {
        // The value is on top with the location below it: pushing location 5 and then value 7
        // stores 7 at 5.
        int v = (int)state.stack.pop() & 0xFFFFFFFF;
        int l = (int)state.stack.pop() & 0xFFFFFFFF;
        state.storage.put(l, v);
    }

    // 0x43
    private void readStorage() {
        int l = (int)state.stack.pop() & 0xFFFFFFFF;
        // A location never written gives null from the map, and unboxing that throws
        // NullPointerException, which run does not catch.
        state.stack.push(state.storage.get(l).intValue());
    }
    
    // 0x4B
    private void measurePpem() {
        // Pushes the head table's units per em times 64, so 2048 units push 131072; no pixel size
        // is involved.
        state.stack.push( (int)(tables.getFont().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 64 );
    }
    
    // 0x50
    private void lessThan() {
        int e2, e1;
        // The second operand is popped first: with 3 below 5 on top, e1 is 3 and e2 is 5, so LT
        // pushes 1.
        e2 = (int)state.stack.pop() & 0xFFFFFFFF;
        e1 = (int)state.stack.pop() & 0xFFFFFFFF;
        if (e1 < e2) {
            state.stack.push(ON);
        } else {
            state.stack.push(OFF);
        }
    }
    
    // 0x51
    private void lessThanOrEqual() {
        int e2, e1;
        e2 = (int)state.stack.pop() & 0xFFFFFFFF;
        e1 = (int)state.stack.pop() & 0xFFFFFFFF;
        if (e1 <= e2) {
            state.stack.push(ON);
        } else {
            state.stack.push(OFF);
        }
    }
    
    // 0x52
    private void greaterThan() {
        int e2, e1;
        e2 = (int)state.stack.pop() & 0xFFFFFFFF;
        e1 = (int)state.stack.pop() & 0xFFFFFFFF;
        if (e1 > e2) {
            state.stack.push(ON);
        } else {
            state.stack.push(OFF);
        }
    }
    
    // 0x53
    private void greaterThanOrEqual() {
        int e2, e1;
        e2 = (int)state.stack.pop() & 0xFFFFFFFF;
        e1 = (int)state.stack.pop() & 0xFFFFFFFF;
        if (e1 >= e2) {
            state.stack.push(ON);
        } else {
            state.stack.push(OFF);
        }
    }
    
    // 0x54
    private void equal() {
        int e2, e1;
        e2 = (int)state.stack.pop() & 0xFFFFFFFF;
        e1 = (int)state.stack.pop() & 0xFFFFFFFF;
        // Both operands are truncated to int before comparing, so 2.9 EQ 2.1 compares 2 with 2 and
        // pushes 1; the other comparisons truncate the same way.
        if (e1 == e2) {
            state.stack.push(ON);
        } else {
            state.stack.push(OFF);
        }
    }
    
    // 0x55
    private void notEqual() {
        int e2, e1;
        e2 = (int)state.stack.pop() & 0xFFFFFFFF;
        e1 = (int)state.stack.pop() & 0xFFFFFFFF;
        if (e1 != e2) {
            state.stack.push(ON);
        } else {
            state.stack.push(OFF);
        }
    }
    
    // 0x58
    private void ifStatement() {
        // Any value that truncates to nonzero runs the following branch with no skipping. A value
        // of 0.5 truncates to 0 and counts as false.
        int e = (int)state.stack.pop() & 0xFFFFFFFF, level;
        if (e == 0) {
            level = 1;
            byte[] b = {0};
            boolean found = false;
            // On false, this scans forward with a nesting level: a nested IF raises it and an EIF
            // lowers it. The scan stops only at an ELSE at level 1 or at the EIF that brings the
            // level to 0, leaving pc just after that byte. For IF(false) A IF B ELSE C EIF ELSE D
            // EIF, the inner ELSE is passed at level 2 and execution resumes at D.
            while (pc <= code.getEnd() && !found) {
                skipInstruction(code, b);
                switch (b[0]) {
                case Opcode.IF:
                    level++;
                    break;
                case Opcode.EIF:
                    level--;
                    if (level == 0) {
                        found = true;
                    }
                    break;
                case Opcode.ELSE:
                    if (level == 1) {
                        found = true;
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }
    
    // 0x1B
    private void elseStatement() {
        // Met in normal flow, ELSE ends a then-branch, so everything up to the matching EIF is
        // skipped and pc is left after that EIF. Nested IF/EIF pairs raise and lower the level;
        // ELSE bytes have no case here and never stop the scan.
        int level = 0;
        byte[] b = {0};
        level = 1;
        boolean found = false;
        while (pc <= code.getEnd() && !found) {
            skipInstruction(code, b);
            switch (b[0]) {
            case Opcode.IF:
                level++;
                break;
            case Opcode.EIF:
                level--;
                if (level == 0) {
                    found = true;
                }
                break;
            }
        }
    }
    
    // 0x59
    private void endIf() { }
    
    // 0x2C
    private void functionDefinition() {
        // The function number is popped, and the body starts at the byte after FDEF.
        int functionNumber = (int)state.stack.pop() & 0xFFFFFFFF;
        int start = pc;
        int end = pc;
        boolean found = false;
        byte[] b = {0};
        int level = 0;
        // Skips the body one instruction at a time, so push data equal to the ENDF byte is not
        // mistaken for it. end trails one instruction behind pc, so when ENDF is read it holds the
        // index of the ENDF byte. For FDEF at index 10 followed at once by ENDF, start and end are
        // both 11.
        while (pc <= code.getEnd() && !found) {
            skipInstruction(code, b);
            switch (b[0]) {
            case Opcode.FDEF:
            case Opcode.IDEF:
                // An FDEF or IDEF inside a body throws FontRuntimeException, which stops the whole
                // run, not only this definition.
                throw new FontRuntimeException();
            case Opcode.ENDF:
                // The body is built from the defining code's bytes. pc is left past ENDF, so the
                // body is stored but not executed now; if the slice ends before any ENDF, nothing
                // is stored.
                getCache().put( functionNumber, new ByteSlice(code.getBytes(), start, end) );
                found = true;
                break;
            default:
                break;
            }
            end = pc;
        }
    }

    /**
     * Takes an opcode from the instruction stream and advances the stream
     * pointer to the next opcode.
     *  
     * @param i         the instruction stream
     * @param f         holder that receives the opcode in f[0]
     */
    private void skipInstruction(ByteSlice i, byte[] f) {
        // Advances pc past the opcode and, for the push instructions, past their inline data;
        // every other opcode counts as one byte here.
        f[0] = (byte) (i.byteAt(pc++) & 0xFF);
        switch (f[0]) {
        case Opcode.PUSHB_0: // Push one byte
            // PUSHB_n carries n + 1 data bytes and PUSHW_n carries 2(n + 1), so PUSHW_3 skips 8.
            pc++; 
            return;
        case Opcode.PUSHB_1:
            pc += 2; 
            return;
        case Opcode.PUSHB_2:
            pc += 3; 
            return;
        case Opcode.PUSHB_3:
            pc += 4; 
            return;
        case Opcode.PUSHB_4:
            pc += 5; 
            return;
        case Opcode.PUSHB_5: 
            pc += 6;
            return;
        case Opcode.PUSHB_6: 
            pc += 7;
            return;
        case Opcode.PUSHB_7: 
            pc += 8;
            return;
        case Opcode.PUSHW_0: // Push one word
            pc += 2; 
            return;
        case Opcode.PUSHW_1:
            pc += 4; 
            return;
        case Opcode.PUSHW_2: 
            pc += 6;
            return;
        case Opcode.PUSHW_3: 
            pc += 8;
            return;
        case Opcode.PUSHW_4:
            pc += 10; 
            return;
        case Opcode.PUSHW_5: 
            pc += 12;
            return;
        case Opcode.PUSHW_6: 
            pc += 14;
            return;
        case Opcode.PUSHW_7: 
            pc += 16;
            return;
        case Opcode.NPUSHB: // Push n bytes
        {
            // The count byte is read unsigned, and that many data bytes are skipped.
            byte n = code.byteAt(pc++);
            pc += (int)n & 0xFF;
            return;
        }
            
        case Opcode.NPUSHW: // Push n words
        {
            byte n = code.byteAt(pc++);
            // Words take two bytes, so NPUSHW with a count of 3 moves pc 1 + 1 + 6 bytes from the
            // opcode.
            pc += ((int)n & 0xFF) * 2;
            return;
        }
        }
    }

    // 0x2D
    private void endFunction() { }
    
    // 0x40
    private void pushNBytes() {
        // The count is held as a signed byte but tested as n & 0xFF. A count of 200, stored as
        // -56, still counts down 200, 199 and so on to 0.
        byte n = code.byteAt(pc++);
        // Stops early at the end of the slice, pushing fewer values than the count.
        while (((int)n & 0xFF) > 0 && pc <= code.getEnd()) {
            // Each byte is pushed unsigned, from 0 to 255.
            state.stack.push((int)code.byteAt(pc++) & 0xFF);
            n--;
        }
    }
    
    // 0x41
    private void pushNWords() {
        byte n = code.byteAt(pc++);
        // Needs two bytes left for each word; a single trailing byte is left unread.
        while (((int)n & 0xFF) > 0 && pc <= code.getEnd()-1) {
            int int1, iuInt;
            // Words are big-endian and unsigned: bytes 0xFF 0xFE push 65534, not -2.
            int1 = (int)code.byteAt(pc++) & 0xFF;
            iuInt = int1;
            iuInt <<= 8;
            iuInt += (int)code.byteAt(pc++) & 0xFF;
            state.stack.push(iuInt);
            n = (byte)(((int)n & 0xFF) - 1);
        }
    }
    
    // 0xB0-0xB7
    private void pushBytes(int num) {
        // num is the low three opcode bits, so one to eight bytes are pushed.
        int n = num + 1;
        while (n > 0 && pc <= code.getEnd()) {
            state.stack.push( (int)code.byteAt(pc++) & 0xFF );
            n--;
        }
    }
  
    // 0xB8-0xBF
    private void pushWords(int num) {
        // n counts bytes, two per word: PUSHW_2 reads 6 bytes as three unsigned big-endian words.
        int n = (num + 1) * 2;
        while (n > 0 && pc <= code.getEnd()) {
            int int1, iuInt;
            int1 = (int)code.byteAt(pc++) & 0xFF;
            iuInt = int1;
            iuInt <<= 8;
            iuInt += (int)code.byteAt(pc++) & 0xFF;
            state.stack.push(iuInt);
            n -= 2;
        }
    }
    
    // 0x8D
    private void scanType() {
        state.scanType = (int)state.stack.pop() & 0xFFFFFFFF;
    }
    
    // 0x85
    private void scanControl() {
        // Keeps the low eight bits: 0xFF (and also 0x1FF) sets the flag, 0 clears it, and any
        // other value leaves it as it was.
        int v = (int)state.stack.pop() & 0x000000FF;
        if (v == 0xFF) {
            state.scanControl = true;
        } else if (v == 0) {
            state.scanControl = false;
        }
    }
    
    // 0x62
    private void divide() {
        double e2 = state.stack.pop();
        double e1 = state.stack.pop();
        // Keeps the 26.6 scale: 128 / 64 is 2, and times 64 gives 128, that is 2.0 / 1.0 = 2.0. A
        // zero divisor yields an infinite or NaN double rather than an exception.
        state.stack.push(e1/e2 * 64.0);
    }
    
    // 0x63
    private void multiply() {
        double e2 = state.stack.pop();
        double e1 = state.stack.pop();
        // Removes one factor of 64: 128 * 192 / 64 = 384, that is 2.0 * 3.0 = 6.0 in 26.6.
        state.stack.push(e1 * e2 / 64.0);
    }
    
    // 0x65
    private void negate() {
        double e = state.stack.pop();
        state.stack.push(-e);
    }
    
    // 0x1D
    private void setControlValueCutIn() {
        double cutin = state.stack.pop();
        state.controlValueCutIn = cutin;
    }

    // 0x45
    private void readCvt() {
        int l = (int)state.stack.pop() & 0xFFFFFFFF;
        // CVT entries are scaled by 64 onto the stack, so an entry of 100 pushes 6400.
        state.stack.push(tables.getFont().getCvtTable().getValue(l) * 64.0);
    }
    
    // 0x20
    private void duplicate() {
        double value = state.stack.pop();
        state.stack.push(value);
        state.stack.push(value);
    }

    // 0x56
    private void odd() {
        // Divides by 64 and rounds with compensation 0 before the parity test, so 192 becomes 3
        // and counts as odd. Java's % keeps the sign, so -3 % 2 is -1, which the nonzero test also
        // treats as odd.
        int cnd = roundValue(state.stack.pop() / 64.0, 0.0) % 2;
        if (cnd == 0) {
            state.stack.push(OFF);
        } else {
            state.stack.push(ON);
        }
    }
    
    // 0x57
    private void even() {
        // Same rounding as ODD: 128 becomes 2, the remainder is 0, so 1 is pushed.
        int cnd = roundValue(state.stack.pop() / 64.0, 0.0) % 2;
        if (cnd == 0) {
            state.stack.push(ON);
        } else {
            state.stack.push(OFF);
        }
    }
    
    // 0x21
    private void pop() {
        state.stack.pop();
    }
    
    // 0x70
    private void writeCvtFix() {
        // The value is on top with the CVT index below it. The value is stored as given, narrowed
        // to short, with no 64 factor.
        double v = state.stack.pop();
        int l = (int)state.stack.pop() & 0xFFFFFFFF;
        tables.getFont().getCvtTable().setValue(l, (short)v);
    }

    // 0x68-0x6B
    private void round(int roundMode) {
        // Rounds the raw stack value to a whole number without dividing by 64; under ROUND_TO_GRID
        // the compensation is added first.
        int distance = roundValue(state.stack.pop(), state.roundValues[roundMode]);
        state.stack.push(distance);
    }
    
    // 0x44
    private void writeCvtPixels() {
        double v = state.stack.pop();
        int l = (int)state.stack.pop() & 0xFFFFFFFF;
        // Divides by 64 before narrowing to short, so 6400 stores 100 and 100 stores 1.
        tables.getFont().getCvtTable().setValue(l, (short)(v / 64.0));
    }
    
    // 0x23
    private void swap() {
        double e2 = state.stack.pop();
        double e1 = state.stack.pop();
        state.stack.push(e2);
        state.stack.push(e1);
    }
    
    // 0x00/0x01
    private void setVectors(int flag) {
        // Flag 0 selects the y axis and flag 1 the x axis for the freedom, dual freedom and
        // scratch vectors and for both projections, so later moves and measurements follow the
        // same axis.
        switch (flag) {
        case 0:
            state.tempVector.project(0, 1);
            state.freedomVector.project(0, 1);
            state.dualFreedomVector.project(0, 1);
            state.projectionVector = new YAxisProjection();
            state.dualProjectionVector = new YAxisProjection();
            break;

        case 1:
            state.tempVector.project(1, 0);
            state.freedomVector.project(1, 0);
            state.dualFreedomVector.project(1, 0);
            state.projectionVector = new XAxisProjection();
            state.dualProjectionVector = new XAxisProjection();
            break;

        default:
            break;
        }
    }
    
    // 0x06/0x07
    private void setVectorsFromLine(int flag) {
        // p1 is popped first and read from zone1, and p2 is read from zone2; the line runs from p1
        // to p2.
        int p1 = (int)state.stack.pop() & 0xFFFFFFFF, p2 = (int)state.stack.pop() & 0xFFFFFFFF;
        double dx = state.zone2.getCurrent().x[p2] - state.zone1.getCurrent().x[p1];
        double dy = state.zone2.getCurrent().y[p2] - state.zone1.getCurrent().y[p1];
        double ny;
        switch (flag) {
        case 0:          
            state.freedomVector.project(dx, dy);
            state.dualFreedomVector.project(dx, dy);
            // Only the projection vector changes; dualProjectionVector keeps its previous setting,
            // so moves still follow it.
            state.projectionVector = new VectorProjection(state.freedomVector);
            break;
            
        // Rotating (dx, dy) to (dy, -dx) gives the perpendicular, so a line of (3, 4) yields (4,
        // -3).
        case 1:
            // Perpendicular to the line
            ny = -dx;
            dx = dy;
            state.freedomVector.project(dx, ny);
            state.dualFreedomVector.project(dx, ny);
            state.projectionVector = new VectorProjection(state.freedomVector);
            break;
            
        default:
            break;
        }
    }
    
    // 0x10
    private void setRp0() {
        state.rp0 = (int)state.stack.pop() & 0xFFFFFFFF;
    }
    
    // 0x11
    private void setRp1() {
        state.rp1 = (int)state.stack.pop() & 0xFFFFFFFF;
    }
    
    // 0x12
    private void setRp2() {
        state.rp2 = (int)state.stack.pop() & 0xFFFFFFFF;
    }
    
    // 0x48
    private void setCoordinateFromStack() {
        // The value is on top, in 26.6, with the point below it.
        double v = state.stack.pop();
        int p = (int)state.stack.pop() & 0xFFFFFFFF;
        double original = state.projectionVector.project(state.zone2.getCurrent().x[p],
                state.zone2.getCurrent().y[p]);
        // Moves the point by the difference between the target and its current projection: v of
        // 128 targets 2.0, so a point projecting to 1.5 moves by 0.5.
        state.dualProjectionVector.applyDelta(state.zone2.getCurrent(), p, v / 64.0 - original);
    }
    
    // 0x39
    private void interpolate() {
        // Repeats loopCount times, popping one point each time, and ends with the count back at 1.
        while (state.loopCount > 0) {
            int p = (int)state.stack.pop() & 0xFFFFFFFF;
            double originalPoint = state.projectionVector.project(state.zone2.getOriginal().x[p],
                    state.zone2.getOriginal().y[p]);
            double originalRp1 = state.projectionVector.project(state.zone0.getOriginal().x[state.rp1],
                    state.zone0.getOriginal().y[state.rp1]);
            double originalRp2 = state.projectionVector.project(state.zone1.getOriginal().x[state.rp2],
                    state.zone1.getOriginal().y[state.rp2]);
            double currentPoint = state.projectionVector.project(state.zone2.getCurrent().x[p],
                    state.zone2.getCurrent().y[p]);
            double currentRp1 = state.projectionVector.project(state.zone0.getCurrent().x[state.rp1],
                    state.zone0.getCurrent().y[state.rp1]);
            double currentRp2 = state.projectionVector.project(state.zone1.getCurrent().x[state.rp2],
                    state.zone1.getCurrent().y[state.rp2]);
            // Keeps the point's relative place between rp1 (zone0) and rp2 (zone1). Originals of 0
            // and 10 with the point at 4 give a ratio of 0.4; with rp1 and rp2 now at 0 and 12,
            // the point goes to 4.8. When rp1 and rp2 project to the same original value, the
            // point is left where it is and no division by zero occurs.
            if (originalRp1 != originalRp2) {
                double ratio = (originalPoint - originalRp1) / (originalRp2 - originalRp1);
                state.dualProjectionVector.applyDelta(state.zone2.getCurrent(), p,
                        currentRp1 + (currentRp2 - currentRp1) * ratio - currentPoint);
            }
            state.loopCount--;
        }
        state.loopCount = 1;
    }
    
    // 0x3C
    private void alignRelativePoint() {
        while (state.loopCount > 0) {
            int p = (int)state.stack.pop() & 0xFFFFFFFF;
            // This is the projected distance of the point from rp0. Moving by its negative puts
            // the point at rp0's projected position, so a distance of 0.7 gives a move of -0.7.
            double d = state.projectionVector.project(
                    state.zone1.getCurrent().x[p] - state.zone0.getCurrent().x[state.rp0],
                    state.zone1.getCurrent().y[p] - state.zone0.getCurrent().y[state.rp0]);
            state.dualProjectionVector.applyDelta(state.zone1.getCurrent(), p, -d);
            state.loopCount--;
        }
        state.loopCount = 1;
    }
    
    // 0x18
    private void roundToGrid() {
        state.roundState = RoundMode.ROUND_TO_GRID;
    }    
   
    // 0x2E/0x2F
    private void moveDirectAbsolute(int flag) {
        // The point is popped and taken from zone0. With flag 0 it is moved by 0, so only rp0 and
        // rp1 change.
        int p = (int)state.stack.pop() & 0xFFFFFFFF;
        double ds = 0.0;
        switch (flag) {
        case 0:
            ds = 0.0;
            break;
        case 1:
            double coord = state.projectionVector.project(state.zone0.getCurrent().x[p], 
                    state.zone0.getCurrent().y[p]);
            // Flag 1 snaps the projected coordinate to a whole number: 2.3 with compensation 0
            // rounds to 2, giving a move of -0.3.
            ds = roundValue(coord, state.roundValues[0]) - coord;
            break;
        default:
            break;
        }
        state.dualProjectionVector.applyDelta(state.zone0.getCurrent(), p, ds);
        // Both rp0 and rp1 become the point, so later MDRP, MIRP, MSIRP and ALIGNRP measure from
        // it.
        state.rp0 = p;
        state.rp1 = p;
    }
    
    // 0x30/0x31
    private void interpolateUntouched(int flag) {
        // Works on zone2 only and along one axis: flag 1 reads and writes x with touchedX, and
        // flag 0 does the same for y with touchedY.
        GlyphOutline current = state.zone2.getCurrent();
        GlyphOutline original = state.zone2.getOriginal();
        boolean[] touched = flag == 1 ? current.touchedX : current.touchedY;
        int start = 0;
        // Contours are consecutive point ranges. Each one ends at its contourEnds entry, read as
        // 16 bits unsigned, and the next starts one past it.
        for (int contour = 0; contour < state.zone2.getCurrent().contourCount; contour++) {
            int end = current.contourEnds[contour] & 0xFFFF;
            int point = 0;
            int previous = -1;
            int from = start;
            int first = -1;
            int last = -1;
            boolean found;
            // Walks the contour's touched points in order, recording the first and last, and
            // interpolates each run of untouched points that lies between two consecutive touched
            // ones.
            do {
                int[] holder = {point};
                found = findTouched(from, end, touched, holder);
                point = holder[0];
                if (found) {
                    if (first == -1) {
                        first = point;
                    }
                    last = point;
                    if (previous != -1 && point - previous - 1 > 0) {
                        interpolatePoints(flag, original, current, previous, point, previous + 1, point - 1);
                    }
                    previous = point;
                    from = previous + 1;
                }
            } while (found);
            // A contour with no touched point is left unchanged. Otherwise the points before the
            // first and after the last touched point are interpolated against that first/last
            // pair. For points 0 to 9 touched at 2 and 6, points 3 to 5 fall between 2 and 6,
            // while 0 to 1 and 7 to 9 use the pair 2 and 6.
            if (first != -1 && last != -1) {
                if (first != last) {
                    if (start != first) {
                        interpolatePoints(flag, original, current, first, last, start, first - 1);
                    }
                    if (end != last) {
                        interpolatePoints(flag, original, current, first, last, last + 1, end);
                    }
                } else {
                    // Only one touched point: shift the whole contour by its displacement
                    double originalCoord = flag == 1 ? original.x[previous] : original.y[previous];
                    // previous is the single touched point here, and every other point of the
                    // contour gets the same shift; a touched point moved from 5 to 5.5 moves all
                    // the others by 0.5.
                    double shift = (flag == 1 ? current.x[previous] : current.y[previous]) - originalCoord;
                    for (int i = start; i <= end; i++) {
                        if (i != previous) {
                            switch (flag) {
                            case 0:
                                current.y[i] += shift;
                                break;
                            case 1:
                                current.x[i] += shift;
                                break;
                            default:
                                break;
                            }
                        }
                    }
                }
            }
            start = end + 1;
        }
    }
    
    // 0xE0-0xFF
    private void moveIndirectRelative(int flag) {
        // The CVT index is on top with the point below it.
        int p = (int)state.stack.pop() & 0xFFFFFFFF;
        int q = (int)state.stack.pop() & 0xFFFFFFFF;
        double originalDistance, currentPointer, currentReference, currentDistance, currentDifference;
        // The CVT entry is taken as a distance in the units of the point coordinates, without the
        // 64 factor RCVT applies. If it lies within the single width cut-in, it becomes the single
        // width with its sign.
        originalDistance = tables.getFont().getCvtTable().getValue(p);
        if ( isWithinCutIn(originalDistance) ) {
            if (originalDistance >= 0) { 
                originalDistance = state.singleWidthValue;
            } else {
                originalDistance = -state.singleWidthValue;
            }
        }
        // currentPointer is the point's present projected distance from rp0, and currentReference
        // is the same distance in the original outline.
        currentPointer = state.projectionVector.project(
                state.zone1.getCurrent().x[q] - state.zone0.getCurrent().x[state.rp0], 
                state.zone1.getCurrent().y[q] - state.zone0.getCurrent().y[state.rp0]);
        currentReference = state.projectionVector.project(
                state.zone1.getOriginal().x[q] - state.zone0.getOriginal().x[state.rp0],
                state.zone1.getOriginal().y[q] - state.zone0.getOriginal().y[state.rp0]);
        // With autoFlip, a CVT distance whose sign disagrees with a nonzero original distance is
        // negated, so an original of -3 and a CVT value of 2 give -2.
        if (state.autoFlip && currentReference != 0 &&
                ((currentReference < 0 && originalDistance > 0) || 
                        (currentReference > 0 && originalDistance < 0))) {
            originalDistance = -originalDistance;
        }
        
        // Flag bit 4 rounds with compensation index flag & 3; without it the distance is kept as
        // it is.
        if ( (flag & 4) !=0 )  // Round the distance
            currentDistance = roundValue(originalDistance, state.roundValues[flag&3]);
        else
            currentDistance = noRound(originalDistance, state.roundValues[flag&3]);

        // Flag bit 8 enforces the minimum distance in the direction of the original distance. With
        // a minimum of 1.0, a positive original turns 0.4 into 1.0, and a negative original turns
        // -0.4 into -1.0.
        if ( (flag & 8) != 0) { // Perform minimum distance cut in
            if (currentReference >= 0) {
                if (currentDistance < state.minimumDistance) {
                    currentDistance = state.minimumDistance;
                }
            } else {
                if (currentDistance > -state.minimumDistance) {
                    currentDistance = -state.minimumDistance;
                }
            }
        }
        // The point moves by the target minus its present distance, so a target of 1.0 with a
        // present 1.2 moves it by -0.2.
        currentDifference = currentDistance - currentPointer;
        state.dualProjectionVector.applyDelta(state.zone1.getCurrent(), q, currentDifference);
        // rp1 takes the old rp0 before bit 16 may replace rp0 with the point, and rp2 becomes the
        // point in every case.
        state.rp1 = state.rp0;
        if ( (flag & 16) != 0)
            state.rp0 = q;
        state.rp2 = q;
    }
    
    // 0xC0-0xDF
    private void moveDirectRelative(int flag) {
        // The point is on top. Its original distance from rp0 (point in zone1, rp0 in zone0) is
        // the starting distance, with the single width substitution applied through the
        // one-element holder.
        int p = (int)state.stack.pop() & 0xFFFFFFFF;
        double originalDistance = state.projectionVector.project(
                state.zone1.getOriginal().x[p] - state.zone0.getOriginal().x[state.rp0], 
                state.zone1.getOriginal().y[p] - state.zone0.getOriginal().y[state.rp0]);
        double[] holder = {originalDistance};
        roundDistance(holder);
        double currentDistance;
        originalDistance = holder[0];
        if ( (flag & 4) != 0 ) { // Round the distance
            currentDistance = roundValue(originalDistance, state.roundValues[flag&3]);
        } else {
            currentDistance = noRound(originalDistance, state.roundValues[flag&3]);
        }
        
        if ( (flag & 8) != 0) { // Perform minimum distance cut in
            // Here the minimum distance direction follows the distance after single width
            // substitution, whereas MIRP uses the sign of the original distance.
            if (originalDistance >= 0) {
                if (currentDistance < state.minimumDistance) { 
                    currentDistance = state.minimumDistance;
                }
            } else {
                if (currentDistance > -state.minimumDistance) {
                    currentDistance = -state.minimumDistance;
                }
            }
        }
        // The present projected distance is read only after rounding, and the point moves by the
        // difference.
        double currentDistance2 = state.projectionVector.project(
                state.zone1.getCurrent().x[p] - state.zone0.getCurrent().x[state.rp0], 
                state.zone1.getCurrent().y[p] - state.zone0.getCurrent().y[state.rp0]);
        state.dualProjectionVector.applyDelta(state.zone1.getCurrent(), p, currentDistance - currentDistance2);
        // Reference points update as in MIRP: rp1 takes the old rp0, rp2 becomes the point, and
        // rp0 becomes the point when bit 0x10 is set.
        state.rp1 = state.rp0;
        state.rp2 = p;
        if ( (flag & 0x10) != 0 ) { // Set rp0
            state.rp0 = p;
        }
    }

    // 0x3E/0x3F
    private void moveIndirectAbsolute(int flag) {
        double t = state.controlValueCutIn;
        // The CVT index is on top with the point below it.
        int l = (int)state.stack.pop() & 0xFFFFFFFF;
        int p = (int)state.stack.pop() & 0xFFFFFFFF;
        // The CVT entry is held as an int and used directly as the target projected coordinate,
        // with no 64 factor.
        int n = tables.getFont().getCvtTable().getValue(l);
        double distance = state.projectionVector.project(
                state.zone0.getCurrent().x[p], 
                state.zone0.getCurrent().y[p]);
        switch (flag) {
        case 0:
            // Don't round
            break;
        case 1:
            // Flag 1 rounds the target with compensation index 0.
            n = roundValue(n, state.roundValues[0]);
            break;
        default:
            break;
        }
        // Moves the point so that it projects onto the target: a target of 3 with a present 2.6
        // gives a move of 0.4. rp0 and rp1 then both become the point.
        state.dualProjectionVector.applyDelta(state.zone0.getCurrent(), p, n - distance);
        state.rp0 = p;
        state.rp1 = p;
    }
    
    // 0x3A/0x3B
    private void moveStackIndirectRelative(int flag) {
        // The distance is on top in 26.6, truncated to int, with the point below it. The point
        // moves so its projected distance from rp0 is n / 64; for example, 96 gives 1.5.
        int n = (int)state.stack.pop() & 0xFFFFFFFF;
        int l = (int)state.stack.pop() & 0xFFFFFFFF;
        double d = state.projectionVector.project(
                state.zone1.getCurrent().x[l] - state.zone0.getCurrent().x[state.rp0],
                state.zone1.getCurrent().y[l] - state.zone0.getCurrent().y[state.rp0]);
        state.dualProjectionVector.applyDelta(state.zone1.getCurrent(), l, (n / 64.0) - d);
        // rp1 takes the old rp0 and rp2 becomes the point; flag 1 also makes the point rp0.
        state.rp1 = state.rp0;
        state.rp2 = l;
        if ( (flag & 1) != 0 ) { // Set rp0
            state.rp0 = l;
        }
    }
    
    // 0x25
    private void copyIndex() {
        // k counts from 1 at the top of what is left after popping k. With a, b, c on the stack (c
        // on top) and 2 pushed, CINDEX copies b. A k of 0 or beyond the stack depth throws
        // FontRuntimeException from peekAt and stops the program.
        int k = (int)state.stack.pop() & 0xFFFFFFFF;
        // Note: The stack is zero based, so k has an implied -1
        state.stack.push(state.stack.peekAt(k-1));
    }
    
    // 0x8A
    private void roll() {
        // Moves the third element to the top, so a b c with c on top becomes b c a with a on top.
        double top = state.stack.pop();
        double second = state.stack.pop();
        double third = state.stack.pop();
        state.stack.push(second);
        state.stack.push(top);
        state.stack.push(third);
    }
    
    // 0x60
    private void add() {
        // Sums and differences need no rescaling in 26.6, unlike MUL and DIV.
        double e2 = state.stack.pop();
        double e1 = state.stack.pop();
        state.stack.push(e1 + e2);
    }
    
    // 0x61
    private void subtract() {
        double e2 = state.stack.pop();
        double e1 = state.stack.pop();
        state.stack.push(e1 - e2);
    }
    
    // 0x64
    private void absolute() {
        double e = state.stack.pop();
        state.stack.push(MathUtil.abs(e));
    }
    
    // 0x49(0)/0x4A(1)
    private void measureDistance(int direction) {
        double distance;
        // p1 is popped first and read from zone0, and p2 is read from zone1; the result is the
        // projection of p2 minus p1.
        int p1 = (int)state.stack.pop() & 0xFFFFFFFF, p2 = (int)state.stack.pop() & 0xFFFFFFFF;
        // Direction 0 (0x49) measures the current outlines, and any other direction (0x4A)
        // measures the original ones.
        switch (direction) {
        case 0:
            distance = state.projectionVector.project(
                    state.zone1.getCurrent().x[p2] - state.zone0.getCurrent().x[p1], 
                    state.zone1.getCurrent().y[p2] - state.zone0.getCurrent().y[p1]);
            break;
        default:
            distance = state.projectionVector.project(
                    state.zone1.getOriginal().x[p2] - state.zone0.getOriginal().x[p1], 
                    state.zone1.getOriginal().y[p2] - state.zone0.getOriginal().y[p1]);
            break;
        }
        // Pushed in 26.6, so a distance of 1.5 pushes 96.
        state.stack.push(distance * 64.0);
    }
    
    // 0x0C
    private void getVectors() {
        // Pushes the freedom vector's components as they are, x first, so y ends up on top.
        state.stack.push(state.freedomVector.getX());
        state.stack.push(state.freedomVector.getY());
    }

    // 0x0E
    private void setFreedomVectorToProjection() {
        // Copies the freedom vector into the scratch vector and derives the dual projection from
        // it. Both components nonzero give a VectorProjection over the scratch vector, (0, 1)
        // gives a y axis projection, and anything else, including (1, 0) and (0, 0), gives an x
        // axis projection.
        state.tempVector.project(state.freedomVector.getX(), state.freedomVector.getY());
        if (state.tempVector.getX() != 0.0 && state.tempVector.getY() != 0.0) {
            state.dualProjectionVector = new VectorProjection(state.tempVector);
        } else if (state.tempVector.getY() != 0.0) {
            state.dualProjectionVector = new YAxisProjection();
        } else {
            state.dualProjectionVector = new XAxisProjection();
        }
    }
    
    // 0x0A
    private void setProjectionVectorFromStack() {
        // y is on top with x below it. Both are given as popped to the freedom and dual freedom
        // vectors, while the projection vectors stay as they were.
        double y = state.stack.pop();
        double x = state.stack.pop();
        state.freedomVector.project(x, y);
        state.dualFreedomVector.project(x, y);
    }
     
    /**
     * Moves points low to high along one axis (instruction 1 for x, 0 for y), using the original
     * and current positions of two reference points, rpx and rpy.
     */
    private void interpolatePoints(int instruction, GlyphOutline ref, GlyphOutline cg, int rpx, int rpy, int low, int high) {
        double rpxOld = (instruction == 1) ? ref.x[rpx] : ref.y[rpx];
        double rpyOld = (instruction == 1) ? ref.x[rpy] : ref.y[rpy];
        double rpxNew = (instruction == 1) ? cg.x[rpx] : cg.y[rpx];
        double rpyNew = (instruction == 1) ? cg.x[rpy] : cg.y[rpy];

        for (int i = low; i <= high; i++) {
            // Each point starts from its original coordinate, so its current value is overwritten,
            // not adjusted.
            double ww = (instruction == 1) ? ref.x[i] : ref.y[i];
            double alpha;
            double dm;
            // A point strictly between the two original references keeps its relative place: with
            // originals 0 and 10 now at 0 and 12, a point at 5 moves to 6.
            if ((rpyOld > rpxOld && ww > rpxOld && ww < rpyOld) || 
                    (rpyOld < rpxOld && ww > rpyOld && ww < rpxOld)) {
                dm = rpyOld - rpxOld;
                alpha = (ww - rpxOld) / dm;
                double beta = (rpyOld - ww) / dm;
                alpha = rpxNew + (rpyNew - rpxNew) * alpha;
            } else {
                double rpxDistance, rpyDistance;
                // Otherwise, including when both originals are equal, the point takes the
                // displacement of the nearer reference. dm below 0 means rpx is nearer, and ties
                // go to rpy. With the same references, a point at 12 is 2 from rpy, which moved by
                // 2, so it goes to 14.
                dm   = MathUtil.abs(ww - rpxOld);
                dm  -= MathUtil.abs(rpyOld - ww);
                rpxDistance = rpxNew - rpxOld;
                rpyDistance = rpyNew - rpyOld;
                alpha = ww + ((dm < 0.0) ? rpxDistance : rpyDistance);
            }
            switch (instruction) {
            case 0: //Interpolate untouched points in the y direction
                cg.y[i] = alpha;
                break;
            case 1: //Interpolate untouched points in the x direction
                cg.x[i] = alpha;
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * Returns through retval[0] the first touched index in from..to inclusive, or -1 when there is
     * none; the boolean says which case applies.
     */
    private boolean findTouched(int from, int to, boolean[] touched, int[] retval) {
        int p = -1;
        for (int i = from; i <= to; i++) {
            if (touched[i]) {
                p = i;
                retval[0] = p;
                return true;
            }
        }
        retval[0] = p;
        return false;
    }
    
    /**
     * Works in place on a one-element array so the caller gets the replaced distance back.
     */
    private void roundDistance(double[] distance) {
        if ( isWithinCutIn(distance[0]) ) { 
            if (distance[0] >= 0) {
                distance[0] = state.singleWidthValue;
            } else {
                distance[0] = -state.singleWidthValue;
            }
        }
    }
    
    private boolean isWithinCutIn(double distance) {
        // Compares the signed distance with the single width. With a width of 1.0 and a cut-in of
        // 0.25, 1.1 qualifies but -1.1 does not.
        return ( MathUtil.abs(distance - state.singleWidthValue) < state.singleWidthCutIn );
    }
    
    /**
     * Only ROUND_TO_GRID adds the compensation before rounding; all other modes break out and
     * round the plain value. For example, 2.4 with compensation 0.2 gives 3 under ROUND_TO_GRID
     * and 2 under any other mode.
     */
    private int roundValue(double value, double compensation) {
        switch (state.roundState) {
        case RoundMode.ROUND_TO_HALF_GRID:
            break;
        case RoundMode.ROUND_TO_GRID:
            return (int)MathUtil.round(value + compensation);
        case RoundMode.ROUND_TO_DOUBLE_GRID:
            break;
        case RoundMode.ROUND_DOWN_TO_GRID:
            break;
        case RoundMode.ROUND_UP_TO_GRID:
            break;
        case RoundMode.ROUND_OFF:
            break;
        case RoundMode.SUPER_ROUND:
            break;
        case RoundMode.SUPER_ROUND_45_DEGREES:
            break;
        default:
            break;
        }
        return (int)MathUtil.round( value );
    }
    
    /**
     * Returns the distance as it is; the compensation argument has no effect.
     */
    private double noRound(double value, double compensation) {
        return value;
    }
}
