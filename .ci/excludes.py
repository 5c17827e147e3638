#!/usr/bin/env python3
"""Staged build helper: finds the src/main/java files that do not compile yet and
writes them, one a line, into the pom's <excludes>. Run from the project's root
after `mvn -B -q generate-sources dependency:build-classpath -DincludeScope=compile
-Dmdep.outputFile=target/cp.txt`.
Each round compiles what is left and drops the files that javac reports errors in,
until the rest compiles."""
import os, re, subprocess, sys

cp = open("target/cp.txt").read().strip()
main = sorted(os.path.join(d, f) for d, _, fs in os.walk("src/main/java") for f in fs if f.endswith(".java"))
extra = [os.path.join(d, f) for r in ("target/generated-sources/r", "stubs/java") if os.path.isdir(r)
         for d, _, fs in os.walk(r) for f in fs if f.endswith(".java")]
out = "target/excludes-classes"
left, dropped = list(main), set()
while True:
    os.makedirs(out, exist_ok=True)
    res = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-Xmaxerrs", "100000",
                          "-source", "8", "-target", "8", "-cp", cp, "-d", out] + left + extra,
                         capture_output=True, text=True)
    bad = {m for m in re.findall(r"^(\S+\.java):\d+: error:", res.stderr, re.M)}
    if res.returncode == 0 and not bad:
        break
    if not bad & set(left):
        sys.stderr.write(res.stderr)
        sys.exit("errors outside src/main/java")
    dropped |= bad & set(left)
    left = [f for f in left if f not in dropped]
    print("round: %d dropped, %d left" % (len(dropped), len(left)))
pom = open("pom.xml", encoding="utf-8").read()
lines = "".join("\t\t\t\t\t\t<exclude>%s</exclude>\n" % f[len("src/main/java/"):] for f in sorted(dropped))
pom = re.sub(r"(<excludes>\n).*?(\t*</excludes>)", lambda m: m.group(1) + lines + m.group(2), pom, count=1, flags=re.S)
open("pom.xml", "w", encoding="utf-8").write(pom)
print("%d files excluded, %d compile" % (len(dropped), len(left)))
