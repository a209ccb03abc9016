// Stand-in for the game's client world: only its presence matters here.
package net.minecraft;

public class class_638 {
}
