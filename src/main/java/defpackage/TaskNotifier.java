/*
 * Contract for a component that is driven per conversation id through start, update, stop, clear
 * and cancel, and that reports user-side changes to the Listener given to setListener.
 */
package defpackage;

public interface TaskNotifier {
    /** Registers a callback for events. */
    void setListener(Listener callback);

    void clear(Conversations.ConversationId id);

    void stop(Conversations.ConversationId id);

    void update(Conversations.ConversationId id, int count);

    void start(Conversations.ConversationId id);

    boolean cancel(Conversations.ConversationId conversationId, String reason);

    String render(Request request, Rendering.Options opts);

    @Nullable2
    String tag();

    /**
     * Every callback carries the conversation id and a label; onToggle adds an active flag and
     * onReplaced adds the replacement text.
     */
    interface Listener {
        void onRemoved(Conversations.ConversationId conversationId, String label);

        void onToggle(Conversations.ConversationId conversationId, String label, boolean isActive);

        void onReplaced(Conversations.ConversationId conversationId, String label, String replacement);

        void onMessage(Conversations.ConversationId conversationId, String controlId);
    }
}
