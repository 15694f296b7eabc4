/*
 * Tells whether a crafted stack is a coin bank by testing it against the villagercoin coin_bank
 * item tag.
 */
package me.prilalio.villagercoin.feature;

import me.prilalio.villagercoin.Villagercoin;

import net.minecraft.class_1799;

public class CoinBankCraftingFeature {
	
	public static boolean isCraftingResultCoinBank( class_1799 stack ) {
		return stack.method_31573( Villagercoin.getItemTagKey( "coin_bank" ) );
	}
	
}
