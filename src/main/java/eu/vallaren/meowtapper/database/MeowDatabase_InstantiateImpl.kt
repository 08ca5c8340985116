/*
 * Extension on the MeowDatabase class reference that returns a new MeowDatabase_Impl.
 */
package eu.vallaren.meowtapper.database

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public fun KClass<MeowDatabase>.instantiateImpl(): MeowDatabase = MeowDatabase_Impl()
