package app.colors;

import u2.y1_2;

/**
 * Color values built once at class load; each getter returns its field as it stands.
 */
public abstract class Colors {
    
    /**
     * Hex literals of 0x80000000 or more carry the L suffix so they stay positive longs. Without
     * it they would be negative ints.
     */
    public static final long colorA = y1_2.c(0xff00d160L);
    
    /**
     * colorB is built from the same literal as colorA, so changing one leaves the other as it was.
     */
    public static final long colorB = y1_2.c(0xff00d160L);
    
    public static final long colorC = y1_2.c(0xff111111L);
    
    public static final long colorD = y1_2.c(0x99000000L);
    
    /**
     * Literals passed to y1_2.b are int literals below 0x80000000, so they stay positive without a
     * suffix.
     */
    public static final long colorE = y1_2.b(0x4d00d160);
    
    public static final long colorF = y1_2.c(0xff1c1c1dL);
    
    public static final long colorG = y1_2.c(0xff2c2c2eL);
    
    public static final long colorH = y1_2.c(0xffff453aL);
    
    public static final long colorI = y1_2.c(0xffb4d100L);
    
    public static final long colorJ = y1_2.c(0xffffc803L);
    
    public static final long colorK = y1_2.c(0xffff9f0aL);
    
    public static final long colorL = y1_2.c(0xff007affL);
    
    public static final long colorM = y1_2.b(0x1affffff);
    
    public static final long colorN = y1_2.b(0x33ffffff);
    
    public static final long colorO = y1_2.b(0x66ffffff);
    
    public static final long colorP = y1_2.b(0x4dffffff);
    
    public static final long colorQ = y1_2.c(0x99ffffffL);
    
    public static final long colorR = y1_2.c(0xccffffffL);
    
    public static final long colorS = y1_2.c(0xff606061L);
    
    public static final long colorT = y1_2.c(0xff262626L);
    
    public static final long getColorC() { return colorC; }
    
    public static final long getColorL() { return colorL; }
    
    public static final long getColorF() { return colorF; }
    
    public static final long getColorS() { return colorS; }
    
    public static final long getColorG() { return colorG; }
    
    public static final long getColorI() { return colorI; }
    
    public static final long getColorK() { return colorK; }
    
    public static final long getColorD() { return colorD; }
    
    public static final long getColorA() { return colorA; }
    
    public static final long getColorE() { return colorE; }
    
    public static final long getColorH() { return colorH; }
    
    public static final long getColorB() { return colorB; }
    
    public static final long getColorT() { return colorT; }
    
    public static final long getColorM() { return colorM; }
    
    public static final long getColorN() { return colorN; }
    
    public static final long getColorO() { return colorO; }
    
    public static final long getColorQ() { return colorQ; }
    
    public static final long getColorR() { return colorR; }
    
    public static final long getColorJ() { return colorJ; }
}
