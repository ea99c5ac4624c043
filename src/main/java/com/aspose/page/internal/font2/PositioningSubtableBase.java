/*
 * Shared base for tables whose header gives script, feature and lookup list offsets. prepareData
 * reads the version and the three offsets, then the script and feature lists, and hands the lookup
 * offset to the subclass's readSubtable. The get accessors call load first, while the peek
 * accessors return whatever is currently held. listsRead becomes true only after every step,
 * including the base class's prepareData, has finished.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

abstract class PositioningSubtableBase extends FontTable implements ReadyCheck
{
	protected float version;

	protected ScriptListTable scriptList;

	protected FeatureList featureList;

	/**
	 * Set only at the end of a successful prepareData; isReady reports it without loading.
	 */
	protected boolean listsRead = false;
	
    /**
     * Returns the table version, its first Fixed value.
     */
    public float getVersion() {
           return version;
    }

    public ScriptListTable peekScriptList() {
            return scriptList;
    }

    public FeatureList peekFeatureList() {
            return featureList;
    }

    @Override
    public boolean isReady() {
            return listsRead;
    }

    /** True when the header and the script, feature and lookup lists were all read. */
    @Override
    boolean isValid() {
        load();
        return listsRead;
    }

    public ScriptListTable getScriptList() {
        load();
        return scriptList;
    }

    public FeatureList getFeatureList() {
        load();
        return featureList;
    }

	PositioningSubtableBase(OpenTypeFont font, TrueTypeFont2 context) {
	    super(font, context);
	}
	
	PositioningSubtableBase(TableRecord tableRecord, long offset, long length, long checksum)
	{
		super(tableRecord, offset, length, checksum);
	}
	
	abstract void readSubtable(int lookupListOffset, DataReader reader);
	
	@Override
    void prepareData(DataReader reader)
    {
        // The header is read from the table start, whatever the reader's previous position.
        reader.seek(CastHelper.castToUInt32(getOffset(), 10));
        try
        {
            version = reader.readFixed();
            int scriptListOffset = reader.readUInt16();
            int featureListOffset = reader.readUInt16();
            int lookupListOffset = reader.readUInt16();
            // Script list table
            scriptList = FontObject.readObject(new ScriptListTable(CastHelper.castToUInt32(CastHelper.castToInt64(getOffset(), 10) + CastHelper.castToInt64(scriptListOffset, 8), 10)), reader);
            // Features List
            featureList = FontObject.readObject(new FeatureList(CastHelper.castToUInt32(CastHelper.castToInt64(getOffset(), 10) + CastHelper.castToInt64(featureListOffset, 8), 10)), reader);

            // The subclass reads its lookup list here; like the script and feature offsets, its
            // offset is relative to the table start.
            readSubtable(lookupListOffset, reader);
            super.prepareData(reader);
            listsRead = true;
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
