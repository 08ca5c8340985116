/*
 * Declares an empty final class with no fields, methods or state.
 */
package eu.vallaren.meowtapper;

public final class MeowTapperApplication_ComponentTreeDeps {
}
