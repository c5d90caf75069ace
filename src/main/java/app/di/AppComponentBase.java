/*
 * Empty abstract type, passed only as a null helper argument in AppComponent2.
 */
package app.di;

public abstract class AppComponentBase 
{
  
}
