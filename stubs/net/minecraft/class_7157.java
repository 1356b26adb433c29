// Stand-in for the game's command registry access, which client command callbacks are handed.
package net.minecraft;

public class class_7157 {
}
