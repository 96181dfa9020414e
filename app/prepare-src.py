#!/usr/bin/env python3
"""Lays the sources the build compiles: src/main/java and stubs/ (if present), less the paths listed in
build-excluded.txt (one repository-relative path a line). Hard links, so it is quick.
Also empties target/classes, so no class from an earlier build stands in for a file now left out.
usage: prepare-src.py <repository root> <out dir>"""
import os, shutil, sys
root, out = sys.argv[1:3]
ex_file = os.path.join(root, "build-excluded.txt")
excluded = set()
if os.path.exists(ex_file):
    excluded = {l.strip() for l in open(ex_file, encoding="utf-8") if l.strip() and not l.startswith("#")}
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(os.path.join(os.path.dirname(out), "classes"), ignore_errors=True)
n = 0
for top in ("src/main/java", "stubs"):
    base = os.path.join(root, top)
    for d, _, files in os.walk(base):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(d, f), root)
            if rel in excluded:
                continue
            dst = os.path.join(out, top.replace("/", "_"), os.path.relpath(os.path.join(d, f), base))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            try:
                os.link(os.path.join(d, f), dst)
            except OSError:
                shutil.copy(os.path.join(d, f), dst)
            n += 1
print(f"prepare-src: {n} source files, {len(excluded)} excluded")
