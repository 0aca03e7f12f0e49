/*
 * Walks a class's generic supertype graph depth-first, interfaces before the superclass. Along the
 * way it carries a map from each supertype's type variables to the types the subclass supplied.
 * The public entry starts with no bindings and rejects any result that still holds a type
 * variable.
 */
package com.dalvatra.boom.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/**
 * Finds the type arguments a class gives to a generic supertype.
 */
object TypeResolver {

    /**
     * Returns the type arguments of target as declared by clazz or its supertypes, with type
     * variables of the supertypes replaced by what clazz binds them to. Null when clazz does not
     * implement target, or when an argument is still a type variable, e.g. for a class
     * `Foo<T> : CommonListener<T>`.
     */
    fun resolveTypeArguments(clazz: Class<*>, target: Class<*>): Array<Type>? {
        val found = find(clazz, target, emptyMap()) ?: return null
        return if (found.any { it is TypeVariable<*> }) null else found
    }

    private fun find(type: Type, target: Class<*>, bindings: Map<TypeVariable<*>, Type>): Array<Type>? {
        val raw: Class<*>
        val own: Map<TypeVariable<*>, Type>
        if (type is ParameterizedType) {
            raw = type.rawType as Class<*>
            // Any argument that is the caller's own type variable is swapped for what the caller
            // bound it to. For example, with Foo : Bar<String> and Bar<T> : Target<T>, visiting
            // Target<T> from Bar maps T to String.
            own = raw.typeParameters.zip(type.actualTypeArguments.map { bindings[it] ?: it }).toMap()
            if (raw == target) {
                return raw.typeParameters.map { own.getValue(it) }.toTypedArray()
            }
        } else if (type is Class<*>) {
            raw = type
            own = emptyMap()
            if (raw == target) {
                // Reaching the target as a raw class gives no arguments to report.
                return null
            }
        } else {
            // Wildcards, generic arrays and bare type variables are not followed.
            return null
        }
        // Interfaces are searched before the superclass, and the first match wins.
        for (next in raw.genericInterfaces) {
            find(next, target, own)?.let { return it }
        }
        return raw.genericSuperclass?.let { find(it, target, own) }
    }
}
