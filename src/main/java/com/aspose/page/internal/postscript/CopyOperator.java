/*
 * Implements copy in each of its operand forms. An integer duplicates that many entries from the
 * top of the stack. For two arrays, two dictionaries, two strings or two graphics states, the
 * deeper operand's contents are written into the top one, which is then pushed back. For arrays
 * and strings, only the leading part that was filled is pushed, as an interval.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.collections.GenericDictionary;
import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CopyOperator extends PsArrayOperatorSet implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		if (context.matchesTop(PsInteger.class))
		{
			int count = context.popInt().getValue();

			// The count is checked against the stack size after the count itself has been popped:
			// with 3 items, 3 copies all of them and 4 is a range-check error.
			if (count < 0 || count > context.size())
			{
				handleStopped(context, new RangeCheckError());

			}
			else
			{
				context.copyTop(count);
			}
		}
		else if (context.matchesTop(PsArray.class, PsArray.class))
		{
			PsArray destination = context.popArray();
			PsArray source = context.popArray();

			if (destination.length() < source.length())
			{
				// A 257-element source copied into a 256-element destination is accepted as a
				// special case: only the first 256 elements are copied and the last one is
				// dropped.
				if (destination.length() == 256 && source.length() == 257)
				{
					for (int i = 0; i < 256; i++)
					{
						destination.set(i, source.get(i));
					}

					// Procedures are cut with their own interval method, and plain arrays with
					// getInterval.
					if (destination instanceof PsProcedure)
					{
						context.push(((PsProcedure)destination).getProcedureInterval(0, 256));
					}
					else
					{
						context.push(destination.getInterval(0, 256));
					}
				}
				else
				{
					handleStopped(context, new RangeCheckError());
				}

			}
			else
			{
				for (int i = 0; i < source.length(); i++)
				{
					destination.set(i, source.get(i));
				}

				if (destination instanceof PsProcedure)
				{
					context.push(((PsProcedure)destination).getProcedureInterval(0, source.length()));
				}
				else
				{
					context.push(destination.getInterval(0, source.length()));
				}
			}
		}
		else if (context.matchesTop(PsDictionary.class, PsDictionary.class))
		{
			PsDictionary destination = context.popDict();
			PsDictionary source = context.popDict();

			if (source instanceof FontDictionary)
			{
				// When the source is a font dictionary, the popped destination is replaced by a
				// new FontDictionary built from the source's map, so the pushed result is not the
				// object that was popped.
				destination = new FontDictionary(new GenericDictionary<PsObject, PsObject>(source.getMap()), context.isGlobal());
			}

			destination.copyFrom(source);
			context.push(destination);
		}
		else if (context.matchesTop(PsString.class, PsString.class))
		{
			PsString destination = context.popString();
			PsString source = context.popString();

			if (destination.length() < source.length())
			{
				handleStopped(context, new RangeCheckError());

			}
			else
			{
				for (int i = 0; i < source.length(); i++)
				{
					destination.setChar(i, source.charAt(i));
				}

				context.push(destination.getInterval(0, source.length()));
			}
		}
		else if (context.matchesTop(GraphicsState2.class, GraphicsState2.class))
		{
			GraphicsState2 destination = context.popGraphicsState();
			GraphicsState2 source = context.popGraphicsState();

			destination.copyFrom(source);

			context.push(destination);
		}
		else
		{
			handleStopped(context, new PsTypeCheckError());
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "copy";
	}
}
