#!/usr/bin/env python3
"""Copies src/main/res to OUT and pins R.java's ids there: values/public.xml names every resource
that R.java lists and res/ defines, with R.java's id; values/ids.xml declares every R.id name.
R.java stays the one source of ids. Usage: public_xml.py PROJECT_DIR OUT_DIR"""
import os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
res = os.path.join(base, "src/main/res")
shutil.rmtree(out, ignore_errors=True)
shutil.copytree(res, out)

r = open(os.path.join(base, "src/main/java/cn/zenvanix/R.java"), encoding="utf-8").read()
ids = {}
for cls, body in re.findall(r"class (\w+)\s*\{([^{}]*)\}", r):
    for name, val in re.findall(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)", body):
        ids[(cls, name)] = val

defined = set()
for d in os.listdir(res):
    kind = d.split("-")[0]
    for f in os.listdir(os.path.join(res, d)):
        if kind != "values":
            defined.add((kind, f.split(".")[0]))
            continue
        text = open(os.path.join(res, d, f), encoding="utf-8").read()
        for tag, name in re.findall(r"<([\w-]+)\s+name=\"(\w+)\"", text):
            tag = {"string-array": "array", "integer-array": "array", "declare-styleable": None,
                   "item": None}.get(tag, tag)
            if tag:
                defined.add((tag, name))
        for typ, name in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"(\w+)\"", text):
            defined.add((typ, name))

pub = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
idx = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
for (cls, name), val in sorted(ids.items()):
    if cls == "id":
        idx.append('  <item type="id" name="%s"/>' % name)
    elif (cls, name) not in defined:
        continue
    pub.append('  <public type="%s" name="%s" id="%s"/>' % (cls, name, val))
os.makedirs(os.path.join(out, "values"), exist_ok=True)
open(os.path.join(out, "values", "public.xml"), "w").write("\n".join(pub + ["</resources>", ""]))
open(os.path.join(out, "values", "ids.xml"), "w").write("\n".join(idx + ["</resources>", ""]))
