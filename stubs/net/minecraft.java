/* Stand-in for Minecraft and Fabric, which cannot be had here, and an example. */
package net;

import java.util.*;
import java.util.function.BiConsumer;

import me.prilalio.villagercoin.Villagercoin;
import me.prilalio.villagercoin.component.*;
import me.prilalio.villagercoin.mixin.CraftingScreenHandlerMixin;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class minecraft {
	
	public record class_1657( String method_5820 ) {
		public void method_7328( class_1799 stack, boolean retainOwnership ) {}
	}
	
	public abstract static class class_1703 {
		public List< class_1735 > field_7761 = List.of( new class_1735() );
		protected class_1703( class_3917< ? > type, int syncId ) {}
		/**
		 * Always returns true and moves nothing, whereas Minecraft moves the stack into the given
		 * slot range and returns whether any of it moved.
		 */
		protected boolean method_7616( class_1799 stack, int startIndex, int endIndex, boolean fromLast ) {
			return true;
		}
	}
	
	public static class class_1714 extends CraftingScreenHandlerMixin {
		public class_1714( class_1657 player, class_1799 result, class_1799... grid ) throws Exception {
			super( null, 0 );
			Object[] shadows = { new class_8566( Arrays.asList( grid ) ), new class_1731( result ), new class_3914(), player };
			String[] names = { "field_7801", "field_7800", "field_7799", "field_7797" };
			for ( int i = 0; i < names.length; i ++ ) {
				var field = CraftingScreenHandlerMixin.class.getDeclaredField( names[ i ] );
				field.setAccessible( true );
				field.set( this, shadows[ i ] );
			}
		}
		public class_1799 method_7601( class_1657 player, int slot ) {
			CallbackInfoReturnable< class_1799 > cir = new CallbackInfoReturnable<>( "quickMove", true );
			quickMove( player, slot, cir );
			return cir.getReturnValue();
		}
	}
	
	public record class_1731( class_1799 result ) {
		public class_1799 method_5438( int slot ) {
			return result;
		}
	}
	
	public static class class_1735 {
		public void method_7670( class_1799 newStack, class_1799 originalStack ) {}
		public void method_7668() {}
	}
	
	public record class_1792( class_6862< class_1792 > tag ) {
		public class_1799 method_7854() {
			return new class_1799( this, 1 );
		}
		public void method_54465( class_1799 stack, Object world, class_1657 player ) {}
	}
	
	public static class class_1799 {
		class_1792 item;
		int count;
		Map< class_9331< ? >, Object > components = new HashMap<>();
		public class_1799( class_1792 item, int count ) {
			this.item = item;
			this.count = count;
		}
		public boolean method_7960() {
			return count <= 0;
		}
		public class_1792 method_7909() {
			return item;
		}
		/**
		 * Here each item carries exactly one tag, matched by id equality, unlike Minecraft, where
		 * an item can belong to many tags at once.
		 */
		public boolean method_31573( class_6862< class_1792 > tag ) {
			return tag.equals( item.tag() );
		}
		public int method_7947() {
			return count;
		}
		public void method_7934( int amount ) {
			count -= amount;
		}
		public < T > T method_57824( class_9331< T > type ) {
			return ( T ) components.get( type );
		}
		public < T > void method_57379( class_9331< T > type, T value ) {
			components.put( type, value );
		}
	}
	
	public interface class_1802 {
		class_1792 field_8407 = new class_1792( null ), field_8674 = new class_1792( null ), field_8276 = new class_1792( null );
	}
	
	public record class_2561( String getString ) {
		public static class_2561 method_43470( String string ) {
			return new class_2561( string );
		}
	}
	
	public static class class_3914 {
		public void method_17393( BiConsumer< Object, Object > function ) {}
	}
	
	public static class class_3917< T > {}
	
	public record class_6862< T >( String id ) {}
	
	public record class_8566( List< class_1799 > method_51305 ) {}
	
	public record class_9290( List< class_2561 > comp_2400 ) {}
	
	public static class class_9331< T > {}
	
	public interface class_9334 {
		class_9331< class_2561 > field_49631 = new class_9331<>();
		class_9331< class_9290 > field_49632 = new class_9331<>();
	}
	
	public static class_1799 stack( String tag, int count, long value ) {
		class_1799 stack = new class_1799( new class_1792( Villagercoin.getItemTagKey( tag ) ), count );
		if ( 0 != value ) {
			stack.method_57379( Components.CURRENCY_COMPONENT, new CurrencyComponent( value ) );
		}
		return stack;
	}
	
	public static class_1799 shiftClick( class_1799 result, class_1799... grid ) throws Exception {
		class_1657 steve = new class_1657( "Steve" );
		new class_1714( steve, result, grid ).method_7601( steve, 0 );
		return result;
	}
	
	public static void main( String[] args ) throws Exception {
		class_1799 fiveCoins = stack( "coin", 2, 5 );
		class_1799 tenCoin = shiftClick( stack( "coin", 1, 10 ), fiveCoins );
		System.out.println( "currency " + tenCoin.method_57824( Components.CURRENCY_COMPONENT ).value() + ", 5-coins left " + fiveCoins.method_7947() );
	}
	
}
