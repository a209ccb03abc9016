// Stand-in for the game's text renderer: the stand-in draw context prints text instead.
package net.minecraft;

public class class_327 {
}
