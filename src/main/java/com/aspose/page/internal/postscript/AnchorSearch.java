package com.aspose.page.internal.postscript;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Implements anchorsearch. While defining, lines that match the current string feed an embedded
 * packet reader.
 */
class AnchorSearch extends StringOperatorGroup implements Serializable {
	/**
	 * Packet state persists across executions, so lines accumulate until the closing match.
	 */
	private boolean inPacket = false;
	private ByteArrayOutputStream buffer;

	AnchorSearch() {
		operandTypes = new Class[]{PsString.class, PsString.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		// retrieve operands
		PsString seek = context.popString();
		PsString string = context.popString(); // retrieve the string to be searched 
		// while defining, a seek string containing the current string is handled as packet data
		if (context.isDefining() && seek.stringValue().contains(context.getCurrentString())) {
			context.setMatched(seek.stringValue());
			return handlePacket(context, seek, string);
		}
		// On a match the remainder is pushed before the match, leaving the match on top. Otherwise
		// the original string stays and false is recorded.
		if (!string.getText().startsWith(seek.getText()))
		{
			// pattern not found
			context.push(string); // push the unchanged searched string
			context.pushBoolean(false);
		}
		else {
			// if the seek string is a prefix of the searched string (pattern found)
			// push the post match string
			context.push(string.skip(seek.length()));
			// push the pattern
			context.push(string.substring(0, seek.length()));
			context.pushBoolean(true);
		}	
		return true; // operator completed 
	}

	private boolean handlePacket(ExecutionContext context, PsString seek, PsString string) {
		String string2 = string.stringValue();
		// A packet begin marker starts a fresh buffer and records the start offset from the scan.
		if (string2.contains("<?xpacket begin")) {
			inPacket = true;
			buffer = new ByteArrayOutputStream();
			long[] startingTags = context.scanXmp(string2); 
			context.getFileState().setStart(startingTags[0]); 
		}
		if (!string.getText().startsWith(seek.getText()))
		{
			// pattern not found
			// push the unchanged searched string

			if (inPacket) {
				try {
					// Each unmatched line is buffered as UTF-8 with CRLF appended.
					byte[] bytes = (string2 + "\r\n").getBytes("UTF-8");
					buffer.write(bytes, 0, bytes.length);
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException ("Exception's caught: ",e);
				}
			}
			context.push(string); 
			context.pushBoolean(false);
		}
		else {
			// if the seek string is a prefix of the searched string (pattern found)
			if(inPacket) {
				// The closing match records the end position, hands the bytes over and clears
				// state for the next packet.
				context.getFileState().setEnd(context.getPosition());
				context.setRawData(this.buffer.toByteArray());
				this.inPacket = false;
				buffer = null;
			}  			
			// push the post match string
			context.push(string.skip(seek.length()));
			// push the pattern
			context.push(string.substring(0, seek.length()));
			context.pushBoolean(true);
		}
		return true;
	}

	@Override
	public String getName() {
		return "anchorsearch";
	}
}
