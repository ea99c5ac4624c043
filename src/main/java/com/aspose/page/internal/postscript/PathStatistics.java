package com.aspose.page.internal.postscript;

import java.util.ArrayList;
import java.util.List;

/**
 * Counters start at -1; the shift starts at 0.
 */
public class PathStatistics
{

    private long counterQ = -1;
    private long boundingBoxStart = -1;
    private long boundingBoxEnd = -1;
    private long hiResBoundingBoxStart = -1;
    private long hiResBoundingBoxEnd = -1;
    private long cropBoxStart = -1;
    private long cropBoxEnd = -1;
    private long counterA = -1;
    private long counterB = -1;
    private long counterC = -1;
    private long counterD = -1;
    private long counterE = -1;
    private long counterF = -1;
    private long counterG = -1;
    private long counterH = -1;
    private long counterP = -1;
    private long counterI = -1;
    private long counterX = -1;
    private long counterY = -1;
    private long counterZ = -1;
    private long counterJ = -1;
    private long counterK = -1;
    private long counterL = -1;
    private long counterM = -1;

    private int shift = 0;

    /**
     * The initial capacity of 3 is only a sizing hint; the list grows without limit.
     */
    private List<NameRange> items = new ArrayList<>(3);

    // Get/Set counter
    public long getCounterA()
    {
        return counterA;
    }

    public void setCounterA(long counterA)
    {
        this.counterA = counterA;
    }

    // Get/Set counter
    public long getCounterB()
    {
        return counterB;
    }

    public void setCounterB(long counterB)
    {
        this.counterB = counterB;
    }

    // Get/Set counter
    public long getCounterC()
    {
        return counterC;
    }

    public void setCounterC(long counterC)
    {
        this.counterC = counterC;
    }

    // Get/Set counter
    public long getCounterD()
    {
        return counterD;
    }

    public void setCounterD(long counterD)
    {
        this.counterD = counterD;
    }

    // Get/Set counter
    public long getCounterE()
    {
        return counterE;
    }

    public void setCounterE(long counterE)
    {
        this.counterE = counterE;
    }

    // Get/Set counter
    public long getCounterF()
    {
        return counterF;
    }

    public void setCounterF(long counterF)
    {
        this.counterF = counterF;
    }

    // Get/Set counter
    public long getCounterG()
    {
        return counterG;
    }

    public void setCounterG(long counterG)
    {
        this.counterG = counterG;
    }

    // Get/Set counter
    public long getCounterI()
    {
        return counterI;
    }

    public void setCounterI(long counterI)
    {
        this.counterI = counterI;
    }

    public long getCounterJ()
    {
        return counterJ;
    }

    public void setCounterJ(long counterJ)
    {
        this.counterJ = counterJ;
    }

    public long getCounterK()
    {
        return counterK;
    }

    public void setCounterK(long counterK)
    {
        this.counterK = counterK;
    }

    /**
     * Backed by counterX; getCounterX reads a different field.
     */
    public long getCounterL()
    {
        return this.counterX;
    }

    public void setCounterL(long counterL)
    {
        this.counterX = counterL;
    }

    public long getCounterM()
    {
        return this.counterY;
    }

    public void setCounterM(long counterM)
    {
        this.counterY = counterM;
    }

    public long getCounterN()
    {
        return this.counterZ;
    }

    public void setCounterN(long counterN)
    {
        this.counterZ = counterN;
    }

    /**
     * Backed by counterL; getCounterL reads a different field.
     */
    public long getCounterO()
    {
        return this.counterL;
    }

    public void setCounterO(long counterO)
    {
        this.counterL = counterO;
    }

    public int getShift()
    {
        return shift;
    }

    /**
     * Adds a signed delta: a negative i lowers the shift, and no bounds are enforced.
     */
    public void addShift(int i)
    {
        this.shift = shift + i;
    }

    public long getCounterP()
    {
        return this.counterM;
    }

    public void setCounterP(long counterP)
    {
        this.counterM = counterP;
    }

    public long getCounterQ()
    {
        return counterQ;
    }

    public void setCounterQ(long counterQ)
    {
        this.counterQ = counterQ;
    }

    public long getBoundingBoxStart()
    {
        return boundingBoxStart;
    }

    public void setBoundingBoxStart(long boundingBoxStart)
    {
        this.boundingBoxStart = boundingBoxStart;
    }

    public long getBoundingBoxEnd()
    {
        return boundingBoxEnd;
    }

    public void setBoundingBoxEnd(long boundingBoxEnd)
    {
        this.boundingBoxEnd = boundingBoxEnd;
    }

    public long getHiResBoundingBoxStart()
    {
        return hiResBoundingBoxStart;
    }

    public void setHiResBoundingBoxStart(long hiResBoundingBoxStart)
    {
        this.hiResBoundingBoxStart = hiResBoundingBoxStart;
    }

    public long getHiResBoundingBoxEnd()
    {
        return hiResBoundingBoxEnd;
    }

    public void setHiResBoundingBoxEnd(long hiResBoundingBoxEnd)
    {
        this.hiResBoundingBoxEnd = hiResBoundingBoxEnd;
    }

    public long getCropBoxStart()
    {
        return cropBoxStart;
    }

    public void setCropBoxStart(long cropBoxStart)
    {
        this.cropBoxStart = cropBoxStart;
    }

    public long getCropBoxEnd()
    {
        return cropBoxEnd;
    }

    public void setCropBoxEnd(long cropBoxEnd)
    {
        this.cropBoxEnd = cropBoxEnd;
    }

    /**
     * Backed by counterH, not counterX.
     */
    public long getCounterX()
    {
        return this.counterH;
    }

    public void setCounterX(long counterX)
    {
        this.counterH = counterX;
    }

    public long getCounterY()
    {
        return this.counterP;
    }

    public void setCounterY(long counterY)
    {
        this.counterP = counterY;
    }

    /**
     * Returns the live list, so changes by callers are visible here.
     */
    public List<NameRange> getItems()
    {
        return items;
    }

    /**
     * Appends without checking, so duplicates and null are kept.
     */
    public void addItem(NameRange i)
    {
        items.add(i);
    }
}
