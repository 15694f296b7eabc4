/*
 * Record carrying one stack's currency value as a long.
 */
package me.prilalio.villagercoin.component;

public record CurrencyComponent( long value ) {
}
