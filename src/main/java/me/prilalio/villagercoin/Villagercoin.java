/*
 * Builds item tag keys in the villagercoin namespace from bare names.
 */
package me.prilalio.villagercoin;

import net.minecraft.*;

public class Villagercoin {
	
	public static class_6862< class_1792 > getItemTagKey( String name ) {
		return new class_6862<>( "villagercoin:" + name );
	}
	
}
