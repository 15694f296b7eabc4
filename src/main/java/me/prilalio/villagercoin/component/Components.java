/*
 * Holds the component type under which stacks keep their currency value.
 */
package me.prilalio.villagercoin.component;

import net.minecraft.class_9331;

public class Components {
	
	public static final class_9331< CurrencyComponent > CURRENCY_COMPONENT = new class_9331<>();
	
}
