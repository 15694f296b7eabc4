/*
 * Recognises receipt results by their item tag, consumes a field_8407 item, and names the receipt
 * after the crafting player. The ledger later groups receipts by that name.
 */
package me.prilalio.villagercoin.feature;

import me.prilalio.villagercoin.Villagercoin;

import net.minecraft.*;

public class ReceiptCraftingFeature {
	
	public static boolean isCraftingResultReceipt( class_1792 item ) {
		return item.method_7854().method_31573( Villagercoin.getItemTagKey( "receipt" ) );
	}
	
	public static void subtractCarrierFromIngredients( class_8566 inventory, long amount ) {
		CoinCraftingFeature.subtractFromIngredients( inventory, ingredient -> class_1802.field_8407 == ingredient.method_7909(), amount );
	}
	
	public static void setCustomName( class_1657 player, class_1799 stack ) {
		// Stores the player's method_5820 string as the field_49631 component.
		// updateIngredientsMap reads it back as the grouping key.
		stack.method_57379( class_9334.field_49631, class_2561.method_43470( player.method_5820() ) );
	}
	
}
