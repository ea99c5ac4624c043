package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

/**
 * Shared header reading for positioning tables; subclasses read the lookup list through
 * readSubtable.
 */
abstract class PositioningSubtableBase extends FontTable implements ReadyCheck
{
	protected float scale;

	protected ScriptListTable firstDevice;

	protected FeatureList secondDevice;

	protected boolean loaded2 = false;
	
    /**
     * Returns the first Fixed value of the table, stored in scale.
     */
    public float getVersion() {
           return scale;
    }

    public ScriptListTable getFirstDevice() {
            return firstDevice;
    }

    public FeatureList getSecondDevice() {
            return secondDevice;
    }

    @Override
    public boolean isReady() {
            return loaded2;
    }

    /** True when the header and the script, feature and lookup lists were all read. */
    @Override
    boolean isValid() {
        load();
        return loaded2;
    }

    public ScriptListTable getScriptList() {
        load();
        return firstDevice;
    }

    public FeatureList getFeatureList() {
        load();
        return secondDevice;
    }

	PositioningSubtableBase(OpenTypeFont owner, TrueTypeFont2 tag) {
	    super(owner, tag);
	}
	
	PositioningSubtableBase(TableRecord base, long offset1, long length1, long padding1)
	{
		super(base, offset1, length1, padding1);
	}
	
	abstract void readSubtable(int lookupListOffset, DataReader reader);
	
	@Override
    void prepareData(DataReader reader)
    {
        // Header order: one Fixed value, then three 16-bit offsets, each relative to the table
        // start, e.g. table at 1000 with offset 10 gives 1010.
        reader.seek(CastHelper.castToUInt32(getOffset(), 10));
        try
        {
            scale = reader.readFixed();
            int scriptListOffset = reader.readUInt16();
            int featureListOffset = reader.readUInt16();
            int lookupListOffset = reader.readUInt16();
            // Script list table
            firstDevice = FontObject.readObject(new ScriptListTable(CastHelper.castToUInt32(CastHelper.castToInt64(getOffset(), 10) + CastHelper.castToInt64(scriptListOffset, 8), 10)), reader);
            // Features List
            secondDevice = FontObject.readObject(new FeatureList(CastHelper.castToUInt32(CastHelper.castToInt64(getOffset(), 10) + CastHelper.castToInt64(featureListOffset, 8), 10)), reader);

            // The lookup list is read after the script and feature lists, and base prepareData
            // runs only after all of them.
            readSubtable(lookupListOffset, reader);
            super.prepareData(reader);
            // Set only when every step finished. The listed font exceptions leave it false, so
            // isReady() reports false, and other runtime exceptions propagate.
            loaded2 = true;
        }
        catch (DuplicateGlyphException |
        		FontException5 | FontDataException2 exf)
        {
        	
        }
        catch (RuntimeException exf)
        {
        	throw exf;             
        }
    }
}
