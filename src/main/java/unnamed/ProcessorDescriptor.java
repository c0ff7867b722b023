/*
 * Config entry with required class_name and label keys and an optional parameter key, whose field
 * starts as null until set.
 */
package unnamed;

public final class ProcessorDescriptor extends ConfigEntry {

  @ConfigEntry.Key(name = "class_name", required = true)
  public String className;

  @ConfigEntry.Key(name = "parameter", required = false)
  public String parameter;

  @ConfigEntry.Key(name = "label", required = true)
  public String label;

  public ProcessorDescriptor() {
    parameter = null;
  }

}
