# Writes a library's R class: the symbols of its own R.txt (second file) with the values that the
# app's link gave them (first file). Symbols that the link no longer has are left out and counted.
FNR == NR {
  if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); value[$2 " " $3] = v }
  else value[$2 " " $3] = $4
  next
}
{
  key = $2 " " $3
  if (!(key in value)) { gone++; next }
  if (!($2 in seen)) { seen[$2] = 1; types[++ntypes] = $2 }
  if ($1 == "int[]") line = "    public static final int[] " $3 " = " value[key] ";"
  else line = "    public static final int " $3 " = " value[key] ";"
  body[$2] = body[$2] line "\n"
}
END {
  print "package " pkg ";"
  print "public final class R {"
  for (i = 1; i <= ntypes; i++) {
    t = types[i]
    print "  public static final class " t " {"
    printf "%s", body[t]
    print "  }"
  }
  print "}"
  if (gone > 0) printf "%s: %d symbols gone\n", lib, gone > "/dev/stderr"
}
