/*
 * Recognises coin results by the coin tag and pays a crafting cost out of the grid's coin stacks.
 * getCoinIngredientsMap orders every grid stack that carries a currency component from highest
 * value to lowest, so a caller walking the map spends large coins first.
 * subtractCoinValueFromTotalCost takes as many coins from one stack as fit in the remaining cost
 * and returns the new remainder; it only reads the AtomicLong, so the caller must store the result
 * back. subtractFromIngredients is the shared helper other features use to consume one input
 * stack.
 */
package me.prilalio.villagercoin.feature;

import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import me.prilalio.villagercoin.Villagercoin;
import me.prilalio.villagercoin.component.*;

import net.minecraft.*;

public class CoinCraftingFeature {
	
	/**
	 * Pairs a grid slot index with the stack found in that slot.
	 */
	public static class CoinIngredient {
		
		public int slot;
		public class_1799 stack;
		
		public CoinIngredient( int slot, class_1799 stack ) {
			this.slot = slot;
			this.stack = stack;
		}
		
	}
	
	public static boolean isCraftingResultCoin( class_1792 item ) {
		return item.method_7854().method_31573( Villagercoin.getItemTagKey( "coin" ) );
	}
	
	public static TreeMap< Long, CoinIngredient > getCoinIngredientsMap( class_8566 inventory ) {
		TreeMap< Long, CoinIngredient > ingredientsMap = new TreeMap<>( Comparator.reverseOrder() );
		List< class_1799 > stacks = inventory.method_51305();
		for ( int slot = 0; slot < stacks.size(); slot ++ ) {
			CurrencyComponent currencyComponent = stacks.get( slot ).method_57824( Components.CURRENCY_COMPONENT );
			if ( null != currencyComponent ) {
				// The key value*size+slot is unique per slot and still sorts by value first
				// because slot < size. With 9 slots, a 5-coin in slot 2 keys 47 and a 1-coin in
				// slot 0 keys 9. Among equal values, the reverse order puts the higher slot first.
				ingredientsMap.put( currencyComponent.value() * stacks.size() + slot, new CoinIngredient( slot, stacks.get( slot ) ) );
			}
		}
		return ingredientsMap;
	}
	
	public static long subtractCoinValueFromTotalCost( class_1799 ingredient, AtomicLong totalCost, class_8566 inventory, int slot ) {
		long value = ingredient.method_57824( Components.CURRENCY_COMPONENT ).value();
		// Takes no more coins than the stack holds or than fit in the cost: 2 five-coins against a
		// cost of 8 gives min(2, 1) = 1.
		int coins = ( int ) Math.min( ingredient.method_7947(), totalCost.get() / value );
		ingredient.method_7934( coins );
		// Continuing that example, this returns 8 - 5 = 3 for the smaller coins to cover.
		return totalCost.get() - coins * value;
	}
	
	public static void subtractFromIngredients( class_8566 inventory, Predicate< class_1799 > matches, long amount ) {
		// Only the first matching stack in grid order is reduced, by the whole amount cast to int.
		// If nothing matches, the grid is left unchanged.
		inventory.method_51305().stream().filter( matches ).findFirst().ifPresent( ingredient -> ingredient.method_7934( ( int ) amount ) );
	}
	
}
