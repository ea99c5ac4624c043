package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;

class CffDictHandler extends FontProgram {

    @Override
    protected void executeOperator(TokenCursor tokenCursor) {
        CffDictReader recsReader = (CffDictReader) tokenCursor;

        FontContext2 context = Convert.cast(getOperatorHandler(), FontContext2.class);
        int charofst = recsReader.getPosition();

        if (context != null) {
            // The context is disabled before dispatch, so an operator handler can re-enable it to
            // keep this token out of the renderer.
            context.setEnabled(false);
        }
        switch (recsReader.readInt()) {
        case 0: {
            String op = recsReader.readString();
            if (op == null) {
                reportUnsupportedOperator(op);
                break;
            }
            getOperatorHandler().execute(op, tokenCursor);
            break;
        }
        case 1:
            operandStack.push(recsReader.readShort());
            break;
        case 2:
            operandStack.push(recsReader.readReal());
            break;
        default:
            break;
        }

        int charofst_end = recsReader.getPosition();

        // Copy the raw bytes of the consumed token to the renderer
        if (context != null && !context.isEnabled()) {
            // Copies bytes from the token start up to and including the byte the position rests on
            // after the read, the token's last byte.
            for (int i = charofst; i <= charofst_end; i++) {
                context.getRenderer().writeByte(recsReader.getSource().getByteAt(i));
            }
        }
    }

    @Override
    protected TokenCursor createCursor(ByteSegmentStack source) {
        return new CffDictReader(source);
    }
}
