/*
 * Declares no members, so it holds no state and does no work.
 */
package net.valretro.shadowgalaxy;

public class FloorGrid {
}
