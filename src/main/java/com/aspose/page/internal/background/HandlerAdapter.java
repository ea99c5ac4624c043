package com.aspose.page.internal.background;

/**
 * The one handler a notifying source calls: it passes each message on to every handler of the
 * set, in order.
 */
class HandlerAdapter extends MessageHandler {

    private final HandlerSetList owner;

    HandlerAdapter(HandlerSetList owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, MessageArgs args) {
        for (MessageHandler handler : owner.entries) {
            handler.invoke(sender, args);
        }
    }
}
