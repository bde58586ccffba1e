package app.proto;

import com.a.a.dv;

/**
 * Holds no state. EditAction keeps one instance in its static internalValueMap.
 */
class EditActionVerifier implements dv {
   EditActionVerifier() {
   }
}
