/*
 * Holds a fixed set of named long values, each computed once at class initialization by passing a
 * hexadecimal literal to y1_2.c or y1_2.b. Each value also has a static getter that returns the
 * stored field unchanged. The class is abstract and has no instance members, so callers read the
 * fields or getters statically and never create an instance.
 */
package app.colors;

import u2.y1_2;

public abstract class Colors {
    
    public static final long primaryGreen = y1_2.c(0xff00d160L);
    
    /**
     * secondaryGreen is built from the same literal as primaryGreen, so changing one leaves the
     * other as it was.
     */
    public static final long secondaryGreen = y1_2.c(0xff00d160L);
    
    public static final long nearBlack = y1_2.c(0xff111111L);
    
    public static final long black60 = y1_2.c(0x99000000L);
    
    /**
     * green30 passes an int literal to y1_2.b, while most values here pass a long literal to
     * y1_2.c; white10, white20, white40 and white30 follow the same pattern as green30, so moving
     * a value from one call to the other also means changing the literal's type.
     */
    public static final long green30 = y1_2.b(0x4d00d160);
    
    public static final long darkGray = y1_2.c(0xff1c1c1dL);
    
    public static final long gray = y1_2.c(0xff2c2c2eL);
    
    public static final long red = y1_2.c(0xffff453aL);
    
    public static final long lime = y1_2.c(0xffb4d100L);
    
    public static final long yellow = y1_2.c(0xffffc803L);
    
    public static final long orange = y1_2.c(0xffff9f0aL);
    
    public static final long blue = y1_2.c(0xff007affL);
    
    public static final long white10 = y1_2.b(0x1affffff);
    
    public static final long white20 = y1_2.b(0x33ffffff);
    
    public static final long white40 = y1_2.b(0x66ffffff);
    
    public static final long white30 = y1_2.b(0x4dffffff);
    
    public static final long white60 = y1_2.c(0x99ffffffL);
    
    public static final long white80 = y1_2.c(0xccffffffL);
    
    public static final long midGray = y1_2.c(0xff606061L);
    
    public static final long charcoal = y1_2.c(0xff262626L);
    
    /**
     * Each getter returns its field directly, so a getter and its field always give the same
     * value; white30 is the one value with no getter.
     */
    public static final long getNearBlack() { return nearBlack; }
    
    public static final long getBlue() { return blue; }
    
    public static final long getDarkGray() { return darkGray; }
    
    public static final long getMidGray() { return midGray; }
    
    public static final long getGray() { return gray; }
    
    public static final long getLime() { return lime; }
    
    public static final long getOrange() { return orange; }
    
    public static final long getBlack60() { return black60; }
    
    public static final long getPrimaryGreen() { return primaryGreen; }
    
    public static final long getGreen30() { return green30; }
    
    public static final long getRed() { return red; }
    
    public static final long getSecondaryGreen() { return secondaryGreen; }
    
    public static final long getCharcoal() { return charcoal; }
    
    public static final long getWhite10() { return white10; }
    
    public static final long getWhite20() { return white20; }
    
    public static final long getWhite40() { return white40; }
    
    public static final long getWhite60() { return white60; }
    
    public static final long getWhite80() { return white80; }
    
    public static final long getYellow() { return yellow; }
}
