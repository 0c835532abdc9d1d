/*
 * Compile-time string constants; SCHEMA_NAME is the schema that Custom's table mapping points at.
 */
package com.valnotra.computer.model;

public interface Schema {

    String SCHEMA_NAME = "computer";

    String APPLICATION_USER = "application_user";
}
