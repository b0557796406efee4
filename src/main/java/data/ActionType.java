/*
 * Three choices whose ordinals index ActivityPlayer's folder and sound-kind arrays.
 */
package data;

public enum ActionType {
    PRIMARY, SECONDARY, TERTIARY
}
