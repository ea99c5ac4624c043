package com.aspose.xps.rendering;

/** 
 Defines properties for the Pipeline processing options
*/
public interface IPipelineOptions
{
	/** 
	 Define the number of pages which will be processed at one step of pipeline and then saved into output document.
	*/
	int getBatchSize();
	/**
	 * Sets how many pages each pipeline step processes before saving.
	 */
	void setBatchSize(int value);
}
