/*
 * Drives each craft through shiftClick with a player named Steve, then checks the result's
 * components and how much of each grid stack was consumed.
 */
package me.prilalio.villagercoin;

import static net.minecraft.*;
import static org.junit.Assert.*;

import me.prilalio.villagercoin.component.*;

import net.minecraft.*;

import org.junit.Test;

public class CraftingTest {
	
	@Test
	public void coinStackPaysLargestCoinsFirstAndUsesString() throws Exception {
		// A cost of 8 takes one 5-coin, leaving 3, then three 1-coins, so 9 - 3 = 6 ones and 2 - 1
		// = 1 five remain.
		class_1799 oneCoins = stack( "coin", 9, 1 ), fiveCoins = stack( "coin", 2, 5 ), string = new class_1799( class_1802.field_8276, 1 );
		shiftClick( stack( "coin_stack", 1, 8 ), oneCoins, fiveCoins, string );
		assertEquals( 6, oneCoins.method_7947() );
		assertEquals( 1, fiveCoins.method_7947() );
		assertEquals( 0, string.method_7947() );
	}
	
	@Test
	public void coinBankHoldsGridValue() throws Exception {
		// The bank's value is the grid's coin total, 5 + 10 = 15.
		assertEquals( 15, shiftClick( stack( "coin_bank", 1, 0 ), stack( "coin", 1, 5 ), stack( "coin", 1, 10 ) ).method_57824( Components.CURRENCY_COMPONENT ).value() );
	}
	
	@Test
	public void receiptUsesPaperAndIsNamedAfterPlayer() throws Exception {
		class_1799 paper = new class_1799( class_1802.field_8407, 1 );
		assertEquals( "Steve", shiftClick( stack( "receipt", 1, 0 ), paper ).method_57824( class_9334.field_49631 ).getString() );
		assertEquals( 0, paper.method_7947() );
	}
	
	@Test
	public void ledgerListsAndTakesReceipts() throws Exception {
		// Crafting two receipts named Steve feeds the ledger craft. The ledger lists them as
		// "Steve x2", and the receipt stack is emptied.
		class_1799 receipts = shiftClick( stack( "receipt", 2, 0 ), new class_1799( class_1802.field_8407, 1 ) );
		class_1799 ledger = shiftClick( stack( "ledger", 1, 0 ), new class_1799( class_1802.field_8674, 1 ), receipts );
		assertEquals( "Steve x2", ledger.method_57824( class_9334.field_49632 ).comp_2400().get( 0 ).getString() );
		assertEquals( 0, receipts.method_7947() );
	}
	
}
