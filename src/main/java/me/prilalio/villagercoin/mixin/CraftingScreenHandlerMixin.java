/*
 * Intercepts the crafting menu's quickMove when the result in slot 0 is shift-moved, so that
 * results recognised by the receipt, ledger, coin bank, coin and coin stack helpers consume their
 * ingredients through those helpers. Each branch reads the result stack from field_7800 and
 * adjusts the grid in field_7801. For receipts, ledgers and coins it then runs the item's
 * method_54465 through field_7799, places the stack with method_7616 or hands it to the player,
 * notifies the result slot and sets the return value, which cancels the original method. The coin
 * bank branch and a coin with no currency component set no return value, so the original quickMove
 * still runs afterwards.
 */
package me.prilalio.villagercoin.mixin;

import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import me.prilalio.villagercoin.Villagercoin;
import me.prilalio.villagercoin.component.Components;
import me.prilalio.villagercoin.component.CurrencyComponent;
import me.prilalio.villagercoin.feature.CoinBankCraftingFeature;
import me.prilalio.villagercoin.feature.CoinCraftingFeature;
import me.prilalio.villagercoin.feature.CoinStackCraftingFeature;
import me.prilalio.villagercoin.feature.LedgerCraftingFeature;
import me.prilalio.villagercoin.feature.ReceiptCraftingFeature;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_8566;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMixin extends class_1703 {
	
	@Final
	@Shadow
	private class_8566 field_7801;
	@Final
	@Shadow
	private class_1731 field_7800;
	
	@Final
	@Shadow
	private class_3914 field_7799;
	@Final
	@Shadow
	private class_1657 field_7797;
	
	/**
	 * Exists only because a subclass of class_1703 must call its constructor with a type and sync
	 * id.
	 */
	protected CraftingScreenHandlerMixin(@Nullable class_3917<?> type, int syncId) {
		super(type, syncId);
	}
	
	/*
	 *		quickMove inject method
	 */
	@Inject(method = "quickMove", at = @At("HEAD"), cancellable = true)
	public void quickMove( class_1657 player, int slot, CallbackInfoReturnable< class_1799 > cir ) {
		
		// Only slot 0 is handled here, and any other slot falls through to the original quickMove
		// unchanged.
		if ( 0 == slot ) {
			
			class_1799 craftedItemStack = this.field_7800.method_5438( slot );
			
			// An empty result takes no branch, so the original method handles it.
			if ( ! craftedItemStack.method_7960() ) {
				
				if ( ReceiptCraftingFeature.isCraftingResultReceipt( craftedItemStack.method_7909() ) ) {
					
					// RECEIPT
					ReceiptCraftingFeature.subtractCarrierFromIngredients( this.field_7801, 1L );
					ReceiptCraftingFeature.setCustomName( player, craftedItemStack );
					
					// Runs the result item's method_54465 with the world supplied by field_7799
					// before the stack is moved out.
					this.field_7799.method_17393( ( world, blockPos ) -> craftedItemStack.method_7909().method_54465( craftedItemStack, world, player ) );
					
					// If method_7616 cannot place the stack within the range 10 to 46, it is
					// passed to player.method_7328 instead.
					if ( ! this.method_7616( craftedItemStack, 10, 46, true ) ) {
						
						player.method_7328( craftedItemStack, true );
					}
					
					class_1735 resultSlot = this.field_7761.get( slot );
					
					// Passes both the moved stack and whatever field_7800 now holds in slot 0.
					resultSlot.method_7670( craftedItemStack, this.field_7800.method_5438( slot ) );
					
					resultSlot.method_7668();
					
					// Setting a return value on the cancellable callback skips the original
					// quickMove.
					cir.setReturnValue( craftedItemStack );
				}
				else if ( LedgerCraftingFeature.isCraftingResultLedger( craftedItemStack.method_7909() ) ) {
					
					// LEDGER
					AtomicReference< TreeMap< String, HashSet< class_1799 > > > ingredientsMap = new AtomicReference<>( new TreeMap<>() );
					
					// If the grid holds several ledger-tagged stacks, the last one iterated is
					// kept.
					class_1799 existingLedger = null;
					
					int receipts = 0;
					
					for ( class_1799 ingredient : this.field_7801.method_51305() ) {
						
						if ( ingredient.method_31573( Villagercoin.getItemTagKey( "receipt" ) ) ) {
							
							receipts ++;
							
							// The helper is given the reference to read the current map, and its
							// returned map replaces it, so each receipt is added to what came
							// before.
							ingredientsMap.set( LedgerCraftingFeature.updateIngredientsMap( ingredientsMap, ingredient ) );
						}
						else if ( ingredient.method_31573( Villagercoin.getItemTagKey( "ledger" ) ) ) {
							
							existingLedger = ingredient;
						}
						
					}
					
					// The final flag is true only when the grid held no receipts.
					LedgerCraftingFeature.updateLedger( craftedItemStack, ingredientsMap, existingLedger, 0 == receipts );
					
					// A ledger ingredient is consumed only when receipts were folded into the
					// result.
					if ( 0 < receipts ) {
						
						LedgerCraftingFeature.subtractLedgerFromIngredients( this.field_7801, 1L );
					}
					
					LedgerCraftingFeature.subtractCarrierFromIngredients( this.field_7801, 1L );
					
					// The receipts are removed after their data has been copied into the ledger.
					LedgerCraftingFeature.removeReceiptsFromIngredients( this.field_7801.method_51305() );
					
					this.field_7799.method_17393( ( world, blockPos ) -> craftedItemStack.method_7909().method_54465( craftedItemStack, world, player ) );
					
					if ( ! this.method_7616( craftedItemStack, 10, 46, true ) ) {
						
						player.method_7328( craftedItemStack, true );
					}
					
					class_1735 resultSlot = this.field_7761.get( slot );
					
					resultSlot.method_7670( craftedItemStack, this.field_7800.method_5438( slot ) );
					
					resultSlot.method_7668();
					
					cir.setReturnValue( craftedItemStack );
				}
				else if ( CoinBankCraftingFeature.isCraftingResultCoinBank( craftedItemStack ) ) {
					
					// COIN BANK
					AtomicLong totalCost = new AtomicLong( 0L );
					
					// Sums the currency values of all coin ingredients, skipping stacks without a
					// currency component. For example, ingredients worth 5 and 20 give the bank a
					// value of 25.
					TreeMap< Long, CoinCraftingFeature.CoinIngredient > ingredientsMap = CoinCraftingFeature.getCoinIngredientsMap( this.field_7801 );
					
					ingredientsMap.forEach(
						( order, coinIngredient ) -> {
							
							class_1799 ingredient = coinIngredient.stack;
							
							CurrencyComponent currencyComponent = ingredient.method_57824( Components.CURRENCY_COMPONENT );
							
							if ( null != currencyComponent ) {
								
								totalCost.addAndGet( currencyComponent.value() );
							}
							
						}
					);
					
					// No return value is set, so the original quickMove continues and moves the
					// stack that now carries the summed value.
					craftedItemStack.method_57379( Components.CURRENCY_COMPONENT, new CurrencyComponent( totalCost.get() ) );
				}
				else if ( CoinCraftingFeature.isCraftingResultCoin( craftedItemStack.method_7909() )
						|| CoinStackCraftingFeature.isCraftingResultCoinStack( craftedItemStack.method_7909() ) ) {
					
					// COIN
					CurrencyComponent currencyComponent = craftedItemStack.method_57824( Components.CURRENCY_COMPONENT );
					
					// Without a currency component nothing is consumed here and the original
					// method runs.
					if ( null != currencyComponent ) {
						
						if ( CoinStackCraftingFeature.isCraftingResultCoinStack( craftedItemStack.method_7909() ) ) {
							
							CoinStackCraftingFeature.subtractCarrierFromIngredients( this.field_7801, 1L );
						}
						
						// The amount still to be paid is the result count times the coin value, so
						// 3 coins worth 10 each start at 30.
						AtomicLong totalCost = new AtomicLong( craftedItemStack.method_7947() * currencyComponent.value() );
						
						TreeMap< Long, CoinCraftingFeature.CoinIngredient > ingredientsMap = CoinCraftingFeature.getCoinIngredientsMap( this.field_7801 );
						
						// The TreeMap is visited in ascending key order, and each ingredient
						// receives whatever remains after the earlier ones.
						ingredientsMap.forEach(
							( order, coinIngredient ) -> {
								
								int ingredientSlot = coinIngredient.slot;
								class_1799 ingredient = coinIngredient.stack;
								
								// An AtomicLong is used because the lambda cannot reassign a
								// captured local, and the helper's result becomes the remaining
								// total.
								totalCost.set( CoinCraftingFeature.subtractCoinValueFromTotalCost( ingredient, totalCost, this.field_7801, ingredientSlot ) );
								
							}
						);
						
						this.field_7799.method_17393( ( world, blockPos ) -> craftedItemStack.method_7909().method_54465( craftedItemStack, world, player ) );
						
						if ( ! this.method_7616( craftedItemStack, 10, 46, true ) ) {
							
							player.method_7328( craftedItemStack, true );
						}
						
						class_1735 resultSlot = this.field_7761.get( slot );
						
						resultSlot.method_7670( craftedItemStack, this.field_7800.method_5438( slot ) );
						
						resultSlot.method_7668();
						
						cir.setReturnValue( craftedItemStack );
					}
					
				}
				
			}
			
		}
		
	}
	
}
