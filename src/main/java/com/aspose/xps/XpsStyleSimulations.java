/*
 * Four font style simulations: none, italic, bold, or both together.
 */
package com.aspose.xps;

public enum XpsStyleSimulations
{
    None,
    ItalicSimulation,
    BoldSimulation,
    BoldItalicSimulation
}
