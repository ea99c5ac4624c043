package com.aspose.page.internal.font2;

class StateHolder
{
	/**
	 * Gets the graphics state.
	 * 
	 * @return the graphicsState
	 */
	public GraphicsState getGraphicsState()
	{
		return graphicsState;
	}

	private GraphicsState graphicsState;

	/**
	 * Constructs a {@link StateHolder} class.
	 */
	public StateHolder()
	{
		// Always holds a GraphicsState created here. There is no setter, so it changes only
		// through its own mutators.
		graphicsState = new GraphicsState();
	}
}
