package com.example.db;

/**
 * Data access for the search history; SearchActivity keeps a field of this type.
 */
public class Dao {
}
