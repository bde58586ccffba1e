/*
 * One integer resource id, with type byte 0x09 and entry index 0.
 */
package com.velvonix.fenlenex;

public final class R$integer {
  public static final int abs__max_action_buttons=0x7f090000;
}
