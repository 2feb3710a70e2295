/*
 * Names four effect groups: mercy, enhancement, resistance, unique.
 */
package jp.valdelio.adaptivemobsmodprogress.effect;

public enum EffectCategory {
    MERCY,
    ENHANCEMENT,
    RESISTANCE,
    UNIQUE
}
