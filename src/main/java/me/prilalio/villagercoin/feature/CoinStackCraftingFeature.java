/*
 * Recognises coin stack results by their item tag and consumes the field_8276 item that a coin
 * stack craft needs.
 */
package me.prilalio.villagercoin.feature;

import me.prilalio.villagercoin.Villagercoin;

import net.minecraft.*;

public class CoinStackCraftingFeature {
	
	public static boolean isCraftingResultCoinStack( class_1792 item ) {
		return item.method_7854().method_31573( Villagercoin.getItemTagKey( "coin_stack" ) );
	}
	
	public static void subtractCarrierFromIngredients( class_8566 inventory, long amount ) {
		// Reduces only the first field_8276 stack in grid order.
		CoinCraftingFeature.subtractFromIngredients( inventory, ingredient -> class_1802.field_8276 == ingredient.method_7909(), amount );
	}
	
}
