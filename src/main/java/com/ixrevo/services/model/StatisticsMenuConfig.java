package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * One statistics page of the menu: the web path it opens and its label.
 */
public class StatisticsMenuConfig {

  /**
   * The statistics types the app can chart. The wire value is the lower-case constant name, so
   * init("blood_pressure") finds BLOOD_PRESSURE.
   */
  @JsonAdapter(StatType.Adapter.class)
  public enum StatType {
    
    SMOKING("smoking"),
    
    SLEEP("sleep"),
    
    STEPS("steps"),
    
    LIQUIDS("liquids"),
    
    MEDICATION("medication"),
    
    WEIGHT("weight"),
    
    PULSE("pulse"),
    
    SLEEP_QUALITY("sleep_quality"),
    
    BLOOD_PRESSURE("blood_pressure"),
    
    SPO2("spo2"),
    
    HEARTRATE("heartrate"),
    
    GLUCOMETER("glucometer");

    /**
     * The types measured by third-party devices, which the user can pair from the app.
     */
    public static final List<StatType> thirdParties =
        Collections.unmodifiableList(Arrays.asList(WEIGHT, BLOOD_PRESSURE, SPO2, GLUCOMETER));

    private String value;

    StatType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Exact, case-sensitive match on the wire value; empty when nothing matches.
     */
    public static Optional<StatType> init(String text) {
      for (StatType b : StatType.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return Optional.of(b);
        }
      }
      return Optional.empty();
    }

    public static StatType fromValue(String text) {
      return init(text).orElse(null);
    }

    public static class Adapter extends TypeAdapter<StatType> {
      @Override
      public void write(final JsonWriter jsonWriter, final StatType enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public StatType read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return StatType.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("path")
  private String path = null;

  @SerializedName("label")
  private String label = null;

  public StatisticsMenuConfig path(String path) {
    this.path = path;
    return this;
  }

   /**
   * Get path
   * @return path
  **/
  @ApiModelProperty(value = "")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public StatisticsMenuConfig label(String label) {
    this.label = label;
    return this;
  }

   /**
   * Get label
   * @return label
  **/
  @ApiModelProperty(value = "")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StatisticsMenuConfig statisticsMenuConfig = (StatisticsMenuConfig) o;
    return Objects.equals(this.path, statisticsMenuConfig.path) &&
        Objects.equals(this.label, statisticsMenuConfig.label);
  }

  @Override
  public int hashCode() {
    return Objects.hash(path, label);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StatisticsMenuConfig {\n");
    
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
