/*
 * A value object for one session id. Equality, the hash and the text form all come from that id
 * alone.
 */
package app.session2;

import common.NullChecks;

public final class SessionDetails
{
    public final String sessionId;

    public SessionDetails(String sessionId) {
        // A null id is refused here, so hashCode can call sessionId.hashCode with no null check.
        NullChecks.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true; } if (!(o instanceof SessionDetails)) { return false; } SessionDetails other = (SessionDetails)o; if (!NullChecks.areEqual(this.sessionId, other.sessionId)) { return false; } return true;
    }

    @Override
    public final int hashCode() { return this.sessionId.hashCode(); }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ")";
    }
}
