package app.proto;

import com.a.a.dv;

/**
 * Holds no state. ErrorType keeps one instance in its static internalValueMap.
 */
class ErrorTypeVerifier implements dv {
   ErrorTypeVerifier() {
   }
}
