/**
 * Declares no methods; paint draws the air gauge while hudRenderer holds one.
 */
interface Updatable
{
}
