/*
 * A NoticeIntent value holding one int, messageId, which alone drives equals, hashCode and
 * toString. ReadMessage(7) equals another ReadMessage(7), hashes to 7 via Integer.hashCode, and
 * prints as ReadMessage(id=7).
 */
package app.login;

public final class ReadMessage extends NoticeIntent {
    public final int messageId;

    public ReadMessage(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReadMessage)) {
            return false;
        } else {
            ReadMessage that = (ReadMessage)other;
            return this.messageId == that.messageId;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        return "ReadMessage(id=" + this.messageId + ")";
    }
}
