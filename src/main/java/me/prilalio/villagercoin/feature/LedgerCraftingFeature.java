/*
 * Builds a ledger's lore from receipts grouped by their custom name and consumes the inputs.
 * updateIngredientsMap files each receipt under its name string in the shared map. updateLedger
 * then copies the existing ledger's lore, if there is any, and appends one line per receipt stack.
 * The subtract helpers reduce the first ledger-tagged stack or the first field_8674 stack, and
 * removeReceiptsFromIngredients empties every receipt-tagged stack.
 */
package me.prilalio.villagercoin.feature;

import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

import me.prilalio.villagercoin.Villagercoin;

import net.minecraft.*;

public class LedgerCraftingFeature {
	
	public static boolean isCraftingResultLedger( class_1792 item ) {
		return item.method_7854().method_31573( Villagercoin.getItemTagKey( "ledger" ) );
	}
	
	public static TreeMap< String, HashSet< class_1799 > > updateIngredientsMap( AtomicReference< TreeMap< String, HashSet< class_1799 > > > ingredientsMap, class_1799 receipt ) {
		// Receipts with the same name share one set, so each name is a single map key however many
		// receipt stacks carry it.
		ingredientsMap.get().computeIfAbsent( receipt.method_57824( class_9334.field_49631 ).getString(), name -> new HashSet<>() ).add( receipt );
		return ingredientsMap.get();
	}
	
	public static void updateLedger( class_1799 ledger, AtomicReference< TreeMap< String, HashSet< class_1799 > > > ingredientsMap, class_1799 existingLedger, boolean copying ) {
		List< class_2561 > lines = new ArrayList<>();
		// A null existingLedger, or one without lore, starts the list empty. Otherwise the old
		// lines come first and the new ones follow.
		class_9290 lore = null == existingLedger ? null : existingLedger.method_57824( class_9334.field_49632 );
		if ( null != lore ) {
			lines.addAll( lore.comp_2400() );
		}
		// Each receipt stack adds its own line, so two stacks named Steve with counts 2 and 1 give
		// "Steve x2" and "Steve x1". Within one name, the order follows set iteration.
		ingredientsMap.get().forEach( ( name, receipts ) -> receipts.forEach( receipt -> lines.add( class_2561.method_43470( name + " x" + receipt.method_7947() ) ) ) );
		// Replaces any lore already on the new ledger with the combined list.
		ledger.method_57379( class_9334.field_49632, new class_9290( lines ) );
	}
	
	public static void subtractLedgerFromIngredients( class_8566 inventory, long amount ) {
		CoinCraftingFeature.subtractFromIngredients( inventory, ingredient -> ingredient.method_31573( Villagercoin.getItemTagKey( "ledger" ) ), amount );
	}
	
	public static void subtractCarrierFromIngredients( class_8566 inventory, long amount ) {
		CoinCraftingFeature.subtractFromIngredients( inventory, ingredient -> class_1802.field_8674 == ingredient.method_7909(), amount );
	}
	
	public static void removeReceiptsFromIngredients( List< class_1799 > ingredients ) {
		for ( class_1799 ingredient : ingredients ) {
			if ( ingredient.method_31573( Villagercoin.getItemTagKey( "receipt" ) ) ) {
				// Removes the stack's whole count, not one item per craft.
				ingredient.method_7934( ingredient.method_7947() );
			}
		}
	}
	
}
