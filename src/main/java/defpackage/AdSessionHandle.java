/*
 * Wraps an AdSessionImpl in a handle that sends start, plain and payload events through it after
 * AdValidator checks. create validates the session, builds the handle and registers it with the
 * session's bridge. Each signalling method validates the session and then forwards to it.
 */
package defpackage;

public final class AdSessionHandle {
   public final AdSessionImpl session;

   public AdSessionHandle(AdSessionImpl session) {
      this.session = session;
   }

   public static AdSessionHandle create(AdSession adSession) {
      AdSessionImpl sessionImpl = (AdSessionImpl)adSession;
      // The cast above lets null through, so this check is what rejects a null session.
      AdValidator.requireNonNull(adSession, "AdSession is null");
      AdValidator.validateNewHandle(sessionImpl);
      AdValidator.validateActive(sessionImpl);
      AdSessionHandle handle = new AdSessionHandle(sessionImpl);
      sessionImpl.getBridge().attachHandle(handle);
      return handle;
   }

   public final void startAndSignal() {
      AdValidator.validateActive(this.session);
      AdValidator.validateSession(this.session);
      if (!this.session.isStarted()) {
         try {
            this.session.start();
         } catch (Exception e) {
            // start failures are ignored
         }
      }

      // Checked again after the start attempt, so a start that threw sends no start event.
      if (this.session.isStarted()) {
         this.session.sendStartEvent();
      }
   }

   public final void signalEvent() {
      AdValidator.validateForEvent(this.session);
      AdValidator.validateSession(this.session);
      this.session.sendEvent();
   }

   public final void signalPayload(AdEvent event) {
      AdValidator.validateForEvent(this.session);
      AdValidator.validateSession(this.session);
      this.session.sendPayloadEvent(event.getPayload());
   }
}
