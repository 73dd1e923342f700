/*
 * The choices for ControlMap.menuButtonMode, which starts at DEFAULT.
 */
package io.controlMap;

public enum MenuButtonMode{DEFAULT, JUMP_ATTACK, FLAP_DODGE, ATTACK_DODGE, JUMP_DODGE}
